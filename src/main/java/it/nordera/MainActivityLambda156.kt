package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import it.nordera.model.Client
import it.nordera.model.Machine

/**
 * Arguments are passed to ClientsScreen in constructor order. Reordering the parameters would
 * silently swap same-typed callbacks such as onImport and onExport.
 */
class MainActivityLambda156(
    private val clients: List<Client>,
    private val modifier: Modifier,
    private val onClientSelected: (Client) -> Unit,
    private val onClientEdit: (Client) -> Unit,
    private val onAddClient: () -> Unit,
    private val onImport: () -> Unit,
    private val onExport: () -> Unit,
    private val isCompact: Boolean,
    private val onMachineSelected: (Machine) -> Unit,
    private val onMachineEdit: (Machine) -> Unit,
    private val onSettings: () -> Unit,
    private val onBack: () -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The value given to updateChangedFlags is a constant. It is not derived from flags or from
     * changed.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ClientsScreen(
            clients,
            modifier,
            onClientSelected,
            onClientEdit,
            onAddClient,
            onImport,
            onExport,
            isCompact,
            onMachineSelected,
            onMachineEdit,
            onSettings,
            onBack,
            composer,
            updateChangedFlags(1575937)
        )
    }
}
