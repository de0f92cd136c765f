/*
 * A click action chosen by mode: 0 stores a reading's fieldId in a string state, 1 sets the Client
 * and 2 removes target from the list passed as value. Any other mode sets the SafetyStandard. The
 * casts fail if the types do not match the mode.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import it.nordera.model.Client
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField

internal class ReviewStateUpdate(
    private val mode: Int,
    private val value: Any?,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) (target as MutableState<String>).value =
            (value as ReadingValue).fieldId
        else if (mode == 1) {
            (target as MutableState<Client?>).value = value as Client
        } else if (mode == 2) {
            (value as SnapshotStateList<StandardField>).remove(target as StandardField)
        } else (target as MutableState<SafetyStandard?>).value = value as SafetyStandard
    }
}
