package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier


// Placeholder with the signature that HomeScreenContent calls; issue 10 gives the screen.
@Composable
fun MoreScreen(modifier: Modifier, onOpen: (MorePage) -> Unit) {
    Box(modifier)
}
