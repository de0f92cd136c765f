package it.nordera.licenza

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier


// Placeholder with the signature that HomeScreenContent calls; issue 12 gives the screen.
@Composable
fun LicenzaScreen(
    stato: StatoLicenza,
    legalOwner: String,
    legalEmail: String,
    modifier: Modifier,
    onBack: () -> Unit,
) {
    Box(modifier)
}
