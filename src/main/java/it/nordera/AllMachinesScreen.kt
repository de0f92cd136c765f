package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.model.Client

// Placeholder with the signature that HomeScreenContent calls; issue 5 gives the screen.
@Composable
fun AllMachinesScreen(
    clients: List<Client>,
    modifier: Modifier,
    onOpenMachine: (HomeMachineRow) -> Unit,
    onEditMachine: (HomeMachineRow) -> Unit,
    onDocumentExtracted: (BatchReadingDraft) -> Unit,
    onTemplateExtracted: () -> Unit,
    onImportTemplate: () -> Unit,
    onAttachmentBytes: (String) -> ByteArray?,
    onImportMultiple: () -> Unit,
) {
    Box(modifier)
}
