/*
 * Offers a newer app version and, on confirm, downloads and installs it in a coroutine. Four
 * remembered states (downloading, progress, error, needsPermission) choose the status text and
 * whether the buttons work. The confirm handler checks the install permission first, resets the
 * states, then passes them to updateDownloadDialogAvvia, which reports back through them. While
 * downloading is true, neither button nor an outside tap closes the dialog.
 */
package it.nordera

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import it.nordera.update.AppUpdate
import kotlinx.coroutines.launch

/**
 * Offers a newer version: downloads the APK with updateDownloadDialogAvvia (the installer's checks
 * run there) and hands it to Android's installer. Without the permission to install packages only
 * the permission request is shown.
 */
@Composable
fun UpdateDownloadDialog(update: AppUpdate, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val downloading = remember { mutableStateOf(false) }
    // A value of -1 means the progress is not known yet. The text reads "Download in corso…" until
    // a value of 0 or more arrives; for example, 42 gives "Download 42%".
    val progress = remember { mutableStateOf(-1) }
    val error = remember { mutableStateOf("") }
    val needsPermission = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { if (!downloading.value) onDismiss() },
        title = { Text("Versione ${update.version}", fontWeight = FontWeight.Bold) },
        text = {
            Text(
                when {
                    // Downloading is checked first, so an older error or permission message is
                    // hidden while a download runs.
                    downloading.value -> if (progress.value < 0) "Download in corso…" else "Download ${progress.value}%"
                    needsPermission.value -> "Consenti a NordeRa di installare app, poi riprova."
                    error.value.isNotBlank() -> error.value
                    else -> update.notes.ifBlank { "È disponibile una nuova versione beta." }
                },
                modifier = Modifier.testTag("update_status"),
            )
        },
        confirmButton = {
            Button(
                onClick = {
                    if (!context.packageManager.canRequestPackageInstalls()) {
                        needsPermission.value = true
                    } else {
                        // A retry clears the old permission flag and error and starts again from
                        // unknown progress.
                        needsPermission.value = false
                        error.value = ""
                        progress.value = -1
                        downloading.value = true
                        // rememberCoroutineScope cancels this download when the dialog leaves
                        // composition.
                        scope.launch { updateDownloadDialogAvvia(context, update, progress, onDismiss, downloading, error) }
                    }
                },
                enabled = !downloading.value,
                modifier = Modifier.testTag("update_download"),
            ) { Text("Scarica e installa") }
        },
        dismissButton = { OutlinedButton(onClick = onDismiss, enabled = !downloading.value) { Text("Più tardi") } },
    )
}
