/*
 * Toggles which single inspection id the shared expansion state holds.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Inspection

internal class ToggleInspectionExpanded(
    private val aperta: Boolean,
    private val inspection: Inspection,
    private val espansa: MutableState<String?>,
) : Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        // When aperta is true, this collapses it; otherwise this id replaces any other.
        espansa.value = if (aperta) null else inspection.id
        return kotlin.Unit
    }
    }
