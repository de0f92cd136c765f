/*
 * Replaces the first field in the shared list whose id matches the update; without a match nothing
 * changes.
 */
package it.nordera

import androidx.compose.runtime.snapshots.SnapshotStateList
import it.nordera.model.StandardField

class StandardEditorDialogFieldUpdate(
    val fields: SnapshotStateList<StandardField>
) : (StandardField) -> Unit {
    override fun invoke(updated: StandardField) {
        val index = fields.indexOfFirst { it.id == updated.id }
        if (index >= 0) fields[index] = updated
    }
}
