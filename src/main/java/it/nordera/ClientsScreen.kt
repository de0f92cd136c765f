package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.model.Client

// Placeholder with the signature that HomeScreenContent calls; issue 4 gives the screen.
@Composable
fun ClientsScreen(
    clients: List<Client>,
    modifier: Modifier,
    onOpenClient: (Client) -> Unit,
    onEditClient: (Client) -> Unit,
    onScanDocument: () -> Unit,
    onChooseFiles: () -> Unit,
    onManualAssign: () -> Unit,
    recentiPrima: Boolean,
    onRecentiPrimaChanged: (Boolean) -> Unit,
    onDeleteClient: (Client) -> Unit,
    onStartNewSession: () -> Unit,
    onNewClient: () -> Unit,
) {
    Box(modifier)
}
