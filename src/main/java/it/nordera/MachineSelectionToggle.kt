/*
 * Wraps a machine and the shared selection list as a reusable checkbox callback: true adds the
 * machine's id, and false removes it.
 */
package it.nordera

import androidx.compose.runtime.snapshots.SnapshotStateList
import it.nordera.model.Machine

class MachineSelectionToggle(
    val selectedIds: SnapshotStateList<String>,
    val machine: Machine,
) : (Boolean) -> Unit {
    override fun invoke(c: Boolean) {
        if (c) selectedIds.add(machine.id) else selectedIds.remove(machine.id)
    }
}
