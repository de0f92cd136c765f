/*
 * Draws one lazy-list row as a full-width card, reading the untyped items, callback and delegate
 * according to kind. Kind 0 passes a safety standard, the callback and a state holder to
 * MenuCardLambda. The two machine kinds both use MachineCardContent and differ only in what the
 * click sends. Each cast holds only when the constructor arguments match the kind, so a caller
 * must build this class with the callback type and delegate type that belong to the kind it picks.
 */
package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import it.nordera.model.Client
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard

// kind 0: safety standards; 1: machines with a state holder; otherwise: machines of a client
internal class StandardsItemContent(
    private val items: List<Any>,
    private val onEdit: Any,
    private val delegate: Any,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        when (kind) {
            0 -> {
                // The index is not checked here: it must lie within items, and the item must be a
                // SafetyStandard or the cast throws.
                val standard = items[index] as SafetyStandard
                Card(modifier = Modifier.fillMaxWidth()) {
                    (MenuCardLambda(
                    standard,
                    onEdit as (SafetyStandard) -> Unit,
                    delegate as MutableState<*>,
                    3,
                    ) as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit)()
                }
            }
            1 -> {
                val machine = items[index] as Machine
                val onSelect = onEdit as (Machine, MutableState<*>) -> Unit
                val state = delegate as MutableState<*>
                // The click captures this row's machine and the shared state, so every card
                // reports its own machine together with the same holder.
                Card(modifier = Modifier.fillMaxWidth().clickable { onSelect(machine, state) }) {
                    MachineCardContent(
                    machine,
                    1,
                    )()
                }
            }
            else -> {
                // Unlike kind 1, the delegate here is a Client, and the click sends that client
                // first and the machine second.
                val machine = items[index] as Machine
                val onSelect = onEdit as (Client, Machine) -> Unit
                val client = delegate as Client
                // The test tag embeds the machine id: a machine with id 7 gets the tag
                // quick_machine_7.
                Card(
                    modifier = Modifier.fillMaxWidth().clickable { onSelect(client, machine) }
                        .testTag("quick_machine_${machine.id}")
                ) {
                    MachineCardContent(
                    machine,
                    2,
                    )()
                }
            }
        }
    }
}
