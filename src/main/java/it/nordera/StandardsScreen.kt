package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.model.SafetyStandard

// Placeholder with the signature that HomeScreenContent calls; issue 9 gives the screen.
@Composable
fun StandardsScreen(
    standards: List<SafetyStandard>,
    modifier: Modifier,
    onAdd: () -> Unit,
    onEdit: (SafetyStandard) -> Unit,
    onImport: (List<SafetyStandard>) -> Unit,
    onBack: () -> Unit,
) {
    Box(modifier)
}
