/*
 * Builds, without drawing anything, a composable lambda that shows one client. The caller must
 * invoke the returned lambda inside composition, as ClientDetailItemContent does with variant 1
 * for its client list cards.
 */
package it.nordera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import it.nordera.model.Client

// classId 0: attachments button label; otherwise: client list card.
internal fun ClientDetailCardContent(
    client: Client, classId: Int = 0
): @Composable () -> Unit = {
    when (classId) {
        0 -> {
            // The label shows the attachment count only when there is at least one: 3 attachments
            // give "Allegati (3)", and none gives plain "Allegati".
            ResponsiveButtonContent(
                Icons.Outlined.AttachFile,
                if (client.attachments.isEmpty()) "Allegati" else "Allegati (${client.attachments.size})",
            )
        }
        else -> {
            // The supporting line counts the client's machines, so 2 machines show "2 strumenti".
            ListItem(
                headlineContent = {
                    Text(
                        text = client.name,
                        fontWeight = FontWeight.Bold,
                    )
                },
                supportingContent = {
                    Text("${client.machines.size} strumenti")
                },
                trailingContent = {
                    Icon(Icons.Outlined.ChevronRight, contentDescription = null)
                },
            )
        }
    }
}
