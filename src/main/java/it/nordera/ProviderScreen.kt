package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.model.Provider

// Placeholder with the signature that HomeScreenContent calls; issue 9 gives the screen.
@Composable
fun ProviderScreen(
    provider: Provider,
    modifier: Modifier,
    onEdit: () -> Unit,
    onEditAttachments: () -> Unit,
    onBack: () -> Unit,
) {
    Box(modifier)
}
