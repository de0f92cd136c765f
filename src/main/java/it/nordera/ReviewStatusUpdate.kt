/*
 * Callable that recomputes an inspection's status with reviewScreenEffettivo from its values,
 * standard, manual flag and esitoManuale.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard

class ReviewStatusUpdate(
    private val inspection: Inspection,
    private val standard: SafetyStandard,
    private val onChange: (Inspection) -> Unit,
    private val manual: Boolean,
    private val esitoManuale: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val automatic = reviewScreenEffettivo(inspection, standard, manual, esitoManuale, inspection.values)
        // onChange receives a copy only when the status differs, so invoking again after the
        // update causes no further change.
        if (automatic != inspection.status) {
            onChange(inspection.copy(status = automatic))
        }
    }
}
