package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.model.Client
import it.nordera.model.Machine

// Placeholder with the signature that HomeScreenContent calls; issue 4 gives the screen.
@Composable
fun ClientDetailScreen(
    client: Client,
    modifier: Modifier,
    onBack: () -> Unit,
    onEditClient: () -> Unit,
    onAddMachine: () -> Unit,
    onAddAttachments: () -> Unit,
    onExportClient: () -> Unit,
    onOpenMachine: (Machine) -> Unit,
) {
    Box(modifier)
}
