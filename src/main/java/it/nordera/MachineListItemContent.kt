/*
 * Renders one machine as a list row whose behaviour depends on the shared selection flag. In
 * selection mode, both a row click and the leading checkbox toggle the machine's id in
 * selectedIds. Otherwise a row click opens the machine through onMachine, and the leading slot
 * shows its photo avatar. The trailing edit button calls onEditMachine in either mode.
 */
package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.model.Client
import it.nordera.model.Machine

@Composable
fun ColumnScope.MachineListItemContent(
    onMachine: (Machine) -> Unit,
    selectingDelegate: MutableState<Boolean>,
    client: Client,
    selectedIds: SnapshotStateList<String>,
    onEditMachine: (Machine) -> Unit,
    machine: Machine,
    photoBytes: (Machine) -> Any?,
) {
    ListItem(
        headlineContent = { MachineTitle(machine, fullWidth = true) },
        modifier = Modifier.clickable {
            // The contains check makes a row tap a toggle: an id that is already present is
            // removed, otherwise it is added, so tapping never adds the same id twice.
            if (selectingDelegate.value) {
                if (selectedIds.contains(machine.id)) selectedIds.remove(machine.id)
                else selectedIds.add(machine.id)
            } else onMachine(machine)
        },
        supportingContent = { MachineHomeCategories(client = client, machine = machine, selectable = false) },
        leadingContent = {
            if (selectingDelegate.value) {
                // checked is read from selectedIds on each recomposition, so the box stays in step
                // with changes made by row taps or by the select-all and clear buttons.
                Checkbox(
                    checked = selectedIds.contains(machine.id),
                    onCheckedChange = { c ->
                        if (c) selectedIds.add(machine.id) else selectedIds.remove(machine.id)
                    },
                    modifier = Modifier.testTag("machine_select_${machine.id}"),
                )
            } else {
                HomeImageAvatar(photoBytes, machine)
            }
        },
        trailingContent = {
            IconButton(onClick = { onEditMachine(machine) }) {
                Icon(Icons.Default.Edit, contentDescription = "Modifica dettagli")
            }
        },
    )
}
