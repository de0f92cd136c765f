package it.nordera

import android.content.Context
import android.content.IntentSender
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

/**
 * Photographs one page with the plain camera: the photo goes to a new file under cache/capture/,
 * shared through the app's FileProvider, and its Uri is kept in [photo] for the camera's result.
 */
fun captureQuickPage(context: Context, launcher: ManagedActivityResultLauncher<Uri, Boolean>, photo: MutableState<Uri?>) {
    val file = File(File(context.cacheDir, "capture").apply { mkdirs() }, "pagina-${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
    photo.value = uri
    launcher.launch(uri)
}

/** Starts the document scanner's intent; when it cannot start, the plain camera takes the page. */
class QuickScanIntentLauncher(
    private val quickScanner: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val context: Context,
    private val quickCamera: ManagedActivityResultLauncher<Uri, Boolean>,
    private val quickPhoto: MutableState<Uri?>,
) : (IntentSender) -> Unit {
    override fun invoke(sender: IntentSender) {
        runCatching { quickScanner.launch(IntentSenderRequest.Builder(sender).build()) }
            .onFailure { captureQuickPage(context, quickCamera, quickPhoto) }
    }
}
