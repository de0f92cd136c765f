/*
 * Captures the arguments of ClientsScreen and, each time Compose invokes it, composes
 * ClientsScreen again with those values. Two machine callbacks are cast to the parameter types
 * that ClientsScreen takes.
 */
package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import it.nordera.model.Client
import it.nordera.model.Machine

class ClientsScreenRestart(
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
     * flags and changed are not read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) = composer.compose {
        // Arguments are passed by position, so their order here must follow the parameter order of
        // ClientsScreen.
        ClientsScreen(
            clients,
            modifier,
            onClientSelected,
            onClientEdit,
            onAddClient,
            onImport,
            onExport,
            isCompact,
            onMachineSelected as (Boolean) -> Unit,
            onMachineEdit as (Client) -> Unit,
            onSettings,
            onBack,
        )
    }
}
