package it.nordera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import it.nordera.model.Attachment

/**
 * Nome dell'allegato, in grassetto.
 */
internal fun attachmentName(attachment: Attachment): @Composable () -> Unit = {
    Text(attachment.name, fontWeight = FontWeight.Bold)
}

/**
 * Tipo dell'allegato.
 */
internal fun attachmentKind(attachment: Attachment): @Composable () -> Unit = {
    Text(
        when (attachment.kind) {
            "LOGO" -> "Logo"
            "FOTO" -> "Fotografia"
            else -> "Allegato"
        }
    )
}

/**
 * Icona dell'allegato: immagine per i tipi image/, documento per gli altri.
 */
internal fun attachmentIcon(attachment: Attachment): @Composable () -> Unit = {
    Icon(
        if (attachment.mimeType.startsWith("image/")) Icons.Outlined.Image
        else Icons.Outlined.Description,
        contentDescription = null
    )
}
