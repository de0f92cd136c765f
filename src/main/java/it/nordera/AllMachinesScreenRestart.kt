/*
 * Redraws AllMachinesScreen whenever it is invoked with a composer, using the machine list,
 * modifier and eight callbacks captured at construction.
 */
package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import it.nordera.model.Client

@Suppress("UNCHECKED_CAST")
class AllMachinesScreenRestart(
    private val machines: List<*>,
    private val modifier: Modifier,
    private val onOpenMachine: (Any?) -> Unit,
    private val onEditMachine: (Any?) -> Unit,
    private val onDeleteMachine: (Any?) -> Unit,
    private val onAddMachine: () -> Unit,
    private val onBack: () -> Unit,
    private val onFilterChange: (Any?) -> Unit,
    private val onRefresh: () -> Unit,
    flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            // Both casts are unchecked: a list element that is not a Client, or a filter callback
            // of another shape, fails only where the screen uses it.
            AllMachinesScreen(
                machines as List<Client>, modifier, onOpenMachine, onEditMachine, onDeleteMachine, onAddMachine, onBack,
                onFilterChange as (String) -> ByteArray?, onRefresh
            )
        }
    }
}
