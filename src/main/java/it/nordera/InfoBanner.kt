/*
 * Draws a full-width card with an outlined info icon beside a caller-supplied message, laid out in
 * one padded row.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ── Primitive condivise ──────────────────────────────────────────────────────

/**
 * Banner neutro con icona info — comunica all'utente cosa fare dove una
 * sezione è vuota o richiede un'azione.
 */
@Composable
fun InfoBanner(text: String) {
    Card(Modifier.fillMaxWidth()) {
        // Top alignment keeps the icon level with the first line when the message wraps over
        // several lines.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A null description makes accessibility services skip the icon, so the text alone
            // carries the message.
            Icon(Icons.Outlined.Info, contentDescription = null)
            // Weight gives the text all width left after the icon and spacing, so long messages
            // wrap instead of overflowing.
            Text(text, modifier = Modifier.weight(1f))
        }
    }
}
