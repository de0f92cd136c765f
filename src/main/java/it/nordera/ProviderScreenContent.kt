/*
 * Card used as a lazy list item for the provider screen. It shows a fixed icon, a title, the
 * provider name and a full-width button that calls onAttachments. The button label comes from
 * ProviderLogoButtonContent, so it changes from adding letterhead to showing the attachment count
 * once a logo is set.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import it.nordera.model.Provider

@Composable
fun LazyItemScope.ProviderScreenContent(
    provider: Provider,
    onAttachments: () -> Unit
) {
    Card(
        Modifier.fillMaxWidth()
    ) {
        Column(
            Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // This is always the add-photo vector icon, not the stored logo image.
            Icon(
                Icons.Outlined.AddPhotoAlternate,
                contentDescription = "Logo aziendale",
                modifier = Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Text("Logo aziendale", fontWeight = FontWeight.Bold)
            // A blank or whitespace-only name falls back to a generic label.
            Text(provider.name.ifBlank { "Dati del fornitore" })
            // Button content runs in a RowScope, which is the receiver ProviderLogoButtonContent
            // needs. The minimum height of 58dp keeps the button tall even with a one-line label.
            Button(
                onAttachments, modifier = Modifier.fillMaxWidth().heightIn(min = 58.dp)
            ) {
                ProviderLogoButtonContent(provider)
            }
        }
    }
}
