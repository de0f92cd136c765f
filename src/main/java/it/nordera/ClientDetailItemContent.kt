/*
 * Returns a per-index item renderer for a lazy list, and classId picks both the element type and
 * what onMachine holds. Machines and safety standards report clicks through a callback, clients
 * write the clicked one into a selection state, and standard fields edit a snapshot list in place.
 * The casts are unchecked, so items and onMachine must match the chosen branch; a mismatched
 * element type throws ClassCastException when the row is composed.
 */
package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import it.nordera.model.Client
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField

// Lazy list item content; `onMachine` holds the click target or backing state of the chosen list kind.
@Suppress("UNCHECKED_CAST")
internal fun ClientDetailItemContent(
    items: List<Any?>, onMachine: Any?, classId: Int = 0
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (classId) {
        0 -> {
            val item = items[index] as Machine
            val onItem = onMachine as (Machine) -> Unit
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onItem(item)
                    },
            ) {
                // Variant 0 of MachineCardContent draws the build icon and the chevron, and the
                // trailing () invokes the returned composable.
                MachineCardContent(item, 0)()
            }
        }
        1 -> {
            val item = items[index] as SafetyStandard
            val onItem = onMachine as (SafetyStandard) -> Unit
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onItem(item)
                    },
            ) {
                // The applied-part type is appended only when it is not blank: title "T", class
                // "II" and type "BF" give "T - II - BF", and a blank type gives "T - II".
                ListItem(
                    headlineContent = {
                        Text(
                            text = item.code,
                            fontWeight = FontWeight.Bold,
                        )
                    },
                    supportingContent = {
                        val appliedPartLabel = item.appliedPartType
                            .takeIf { it.isNotBlank() }
                            ?.let { " - $it" }
                            .orEmpty()
                        Text(
                            "${item.title} - ${item.machineClass}$appliedPartLabel",
                        )
                    },
                )
            }
        }
        2 -> {
            val item = items[index] as Client
            val selected = onMachine as MutableState<Client?>
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // A click only sets the shared state; whatever reads that state decides
                        // what happens with the selected client.
                        selected.value = item
                    },
            ) {
                ClientDetailCardContent(item, 1)()
            }
        }
        else -> {
            val item = items[index] as StandardField
            val list = onMachine as SnapshotStateList<StandardField>
            StandardFieldCard(
                item,
                { updated: StandardField ->
                    val position = list.indexOfFirst { it.id == updated.id }
                    // Replaces the entry that has the same id. If none matches, indexOfFirst
                    // returns -1 and the update is dropped. The delete callback below removes by
                    // equality with the item captured at composition.
                    if (position >= 0) list[position] = updated
                },
                { list.remove(item) },
            )
        }
    }
}
