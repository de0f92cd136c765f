/*
 * Downloads an app update, writing its progress into a state, then asks Android to open the
 * downloaded package for installation. Once a file is obtained, the downloading flag is cleared
 * and the dialog is dismissed if the installer activity starts. If the activity cannot start, or
 * the download fails, the error state gets a message instead.
 */
package it.nordera

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider

import it.nordera.update.AppUpdate
import it.nordera.update.UpdateInstaller

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateDownloadDialogAvvia(
    context: Context,
    update: AppUpdate,
    percentuale: MutableState<Int>,
    onDismiss: () -> Unit,
    scaricando: MutableState<Boolean>,
    errore: MutableState<String>,
) {
    val downloaded = runCatching {
        UpdateInstaller.download(context, update) { progress -> percentuale.value = progress }
    }
    // A Result is either a success or a failure, so only one of this block and the block below
    // runs.
    downloaded.getOrNull()?.let { file ->
        scaricando.value = false
        val installerAvviato = runCatching {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
            context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
        // On failure the dialog stays open so that the message can be shown.
        if (installerAvviato.isSuccess) onDismiss() else errore.value = "Android non ha aperto l’installazione dell’APK."
    }
    downloaded.exceptionOrNull()?.let { throwable ->
        // A cancelled dialog stops here, with no error to show.
        if (throwable is CancellationException) throw throwable
        // The downloading flag is cleared before the message is set, on both failure paths.
        scaricando.value = false
        // A throwable without a message falls back to a fixed text.
        errore.value = throwable.message ?: "Download non riuscito"
    }
}
