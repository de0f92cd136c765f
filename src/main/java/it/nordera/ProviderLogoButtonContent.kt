/*
 * Two button labels with an add-photo icon for a provider's letterhead. Both ask to add one while
 * provider.logo is null. Once a logo exists, the first shows the attachment count and the second
 * offers replacement.
 */
package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import it.nordera.model.Provider

@Composable
fun RowScope.ProviderLogoButtonContent(provider: Provider) {
    Icon(Icons.Outlined.AddPhotoAlternate, contentDescription = null)
    // The leading spaces in each label put a gap between the icon and the text.
    Text(
        if (provider.logo == null) {
            "  Aggiungi carta intestata"
        } else {
            "  Carta intestata e allegati (${provider.attachments.size})"
        }
    )
}

@Composable
fun RowScope.ProviderEditorLogoButtonContent(provider: Provider) {
    Icon(Icons.Outlined.AddPhotoAlternate, contentDescription = null)
    Text(
        if (provider.logo == null) {
            "  Aggiungi carta intestata"
        } else {
            "  Sostituisci carta intestata"
        }
    )
}
