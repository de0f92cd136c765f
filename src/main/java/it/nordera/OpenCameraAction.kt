/*
 * Handles a capture request by clearing earlier photos and error text, then asking the ML Kit
 * document scanner for a start intent and launching it through scanLauncher. If the context is not
 * an Activity, an error message is set instead. If the scanner cannot be started, captureQuickPage
 * takes a camera shot using camera and pendingPhoto. That fallback happens when the call throws,
 * when the task fails, or when launching its IntentSender throws.
 */
package it.nordera

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState

import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner

@Suppress("UNCHECKED_CAST")
internal class OpenCameraAction(private val context: Context, private val capturedPhotos: MutableState<List<Uri>>, private val scanError: MutableState<String?>, private val scanClient: GmsDocumentScanner, private val scanLauncher: ActivityResultLauncher<IntentSenderRequest>, private val camera: ActivityResultLauncher<Uri>, private val pendingPhoto: MutableState<Uri?>) : Function0<Unit> {
    override fun invoke() {
        capturedPhotos.value = listOf()
        scanError.value = ""
        // getStartScanIntent needs an Activity, so a context of any other kind ends here with a
        // message and no capture.
        val activity = context as? Activity
        if (activity == null) {
            scanError.value = "Acquisizione non disponibile in questa schermata"
        } else {
            // Any failure of the document scanner falls back to the plain camera.
            val scanLaunched = runCatching {
                // Both listeners run on the main thread executor, so the launcher is started from
                // the main thread; the task completes later, after invoke has returned.
                scanClient.getStartScanIntent(activity).also { task ->
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { sender: IntentSender ->
                        runCatching { scanLauncher.launch(IntentSenderRequest.Builder(sender).build()) }
                            .onFailure { captureQuickPage(context, camera as ManagedActivityResultLauncher<Uri, Boolean>, pendingPhoto) }
                    }
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                        captureQuickPage(context, camera as ManagedActivityResultLauncher<Uri, Boolean>, pendingPhoto)
                    }
                }
            }
            if (scanLaunched.isFailure) {
                captureQuickPage(context, camera as ManagedActivityResultLauncher<Uri, Boolean>, pendingPhoto)
            }
        }
    }
}
