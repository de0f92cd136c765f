package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.model.Client
import it.nordera.model.SafetyStandard

// Placeholder with the signature that HomeScreenContent calls; issue 8 gives the screen.
@Composable
fun VerificationsScreen(
    clients: List<Client>,
    standards: List<SafetyStandard>,
    modifier: Modifier,
    onOpenTarget: (VerificaInElenco) -> Unit,
    onEditChecklist: (VerificaInElenco) -> Unit,
    onExportVerifications: (List<VerificaInElenco>) -> Unit,
) {
    Box(modifier)
}
