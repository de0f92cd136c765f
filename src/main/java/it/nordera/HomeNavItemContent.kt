package it.nordera

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Icona della voce: il secondo elemento è l'immagine, il terzo la descrizione.
@Composable
internal fun HomeNavItemIcon(item: Triple<*, ImageVector, String>) {
    Icon(item.second, contentDescription = item.third)
}

/**
 * The second element is the label.
 */
@Composable
internal fun HomeNavItemText(item: Triple<*, String, *>) {
    Text(item.second)
}

/**
 * The third element is shown as the subtitle.
 */
@Composable
internal fun HomeNavItemSubtitle(item: Triple<*, *, String>) {
    Text(item.third)
}
