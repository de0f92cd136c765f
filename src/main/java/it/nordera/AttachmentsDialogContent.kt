/*
 * Builds the body of the attachments dialog as a composable lambda: a scrolling column with a
 * capture button, two picker buttons, an optional error line, one card per attachment and a
 * closing banner. The caller owns all the state holders. requestedKind and pendingPhoto are only
 * passed on to startMediaCapture, while error is read here and also handed to openAttachment when
 * a card is tapped. Deleting goes through onRemove, whose default does nothing. isProvider
 * switches the capture label and the banner text.
 */
package it.nordera

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment

/** Contenuto del dialogo allegati. */
internal fun attachmentsDialogContent(
    context: Context,
    camera: ManagedActivityResultLauncher<Uri, Boolean>,
    isProvider: Boolean,
    picker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    attachments: List<Attachment>,
    requestedKind: MutableState<String>,
    pendingPhoto: MutableState<Uri?>,
    error: MutableState<String>,
    store: ArchiveStore,
    onRemove: (Attachment) -> Unit = {},
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Capture does not use the picker; it hands the camera launcher and the two state holders
        // to startMediaCapture.
        Button(
            onClick = { startMediaCapture(context, camera, isProvider, requestedKind, pendingPhoto) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 58.dp)
        ) { Text(if (isProvider) "Scatta e adatta" else "Scatta e cripta") }
        // Both picker buttons share one launcher, so results from either button arrive through the
        // same callback; only the MIME filter passed to launch differs.
        OutlinedButton(
            onClick = { picker.launch(arrayOf("image/*")) }, modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
        ) { Text("Seleziona immagine") }
        OutlinedButton(
            onClick = { picker.launch(arrayOf("*/*")) }, modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
        ) { Text("Seleziona file") }
        // The error line is hidden when the text is empty or only whitespace.
        if (error.value.isNotBlank()) Text(
            error.value, color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Bold
        )
        // An empty list shows a placeholder text instead of any cards.
        if (attachments.isEmpty()) Text("Nessun allegato salvato.")
        else attachments.forEach { attachment ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openAttachment(store, attachment, error) }) {
                // Kinds other than "LOGO" and "FOTO" are labelled generically, and only "image/"
                // MIME types get the image icon.
                ListItem(
                    headlineContent = attachmentName(attachment),
                    supportingContent = attachmentKind(attachment),
                    leadingContent = attachmentIcon(attachment),
                    trailingContent = {
                        IconButton(onClick = { onRemove(attachment) }, modifier = Modifier.testTag("remove_attachment_${attachment.id}")) {
                            // The button's test tag includes the attachment id, so each row's
                            // delete button can be found on its own.
                            Icon(Icons.Outlined.Delete, contentDescription = "Elimina allegato")
                        }
                    },
                )
            }
        }
        // The provider text gives shooting advice; otherwise the banner says the files are stored
        // encrypted.
        InfoBanner(
            if (isProvider) "Fotografa il foglio diritto, in orizzontale, con luce uniforme e senza ombre. L'immagine viene adattata al PDF senza deformarla." else "Foto e documenti vengono conservati cifrati nell’archivio dell’app."
        )
    }
}
