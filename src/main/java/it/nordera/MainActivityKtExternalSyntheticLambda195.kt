package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Keeps the machine list and all callbacks so AllMachinesScreen can be called again with identical
 * arguments.
 */
class MainActivityKtExternalSyntheticLambda195(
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
        // Forwarded flags always come from the fixed constant, independent of changed.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(100887937)
        AllMachinesScreen(
            machines, modifier, onOpenMachine, onEditMachine, onDeleteMachine, onAddMachine, onBack,
            onFilterChange, onRefresh, composer, updateChangedFlags
        )
    }
}
