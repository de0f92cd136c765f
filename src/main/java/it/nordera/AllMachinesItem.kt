/*
 * Draws one entry of a list of machines: the client and machine paired at the given index go into
 * a full-width card. AllMachinesCardContent receives them together with the selection state, photo
 * lookup and callbacks, unchanged.
 */
package it.nordera

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.model.Client
import it.nordera.model.Machine

@Composable
internal fun LazyItemScope.AllMachinesItem(
    items: List<Pair<Client, Machine>>,
    index: Int,
    selecting: MutableState<Boolean>,
    onMachine: (Machine) -> Unit,
    selectedIds: SnapshotStateList<String>,
    photoBytes: (Machine) -> ByteArray?,
    onEditMachine: (Machine) -> Unit,
) {
    // index must be within items, or the lookup throws.
    val (client: Client, machine: Machine) = items[index]
    // The tag is "machine_" plus the machine id, so id 42 gives machine_42, letting tests find one
    // card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag = "machine_" + machine.id),
    ) {
        AllMachinesCardContent(
            client = client,
            machine = machine,
            selecting = selecting,
            selectedIds = selectedIds,
            onMachine = onMachine,
            photoBytes = photoBytes,
            onEditMachine = onEditMachine,
        )
    }
}
