/*
 * Starts a quick page capture, trying the document scanner first and falling back to the camera.
 * It clears earlier captures, asks the scanner for its start intent, and on the main thread gives
 * the resulting IntentSender to QuickScanIntentLauncher or a failure to QuickPageCameraFallback.
 * If setting this up throws, it calls captureQuickPage at once. Every path shares quickCamera and
 * quickPhoto, so the result lands in the same state.
 */
package it.nordera

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner

// Home's launchQuickCamera: the document scanner, or the camera when the scanner cannot start
class HomeLaunchQuickCamera(
    val context: Context,
    val quickCaptured: MutableState<List<Uri>>,
    val documentScanner: GmsDocumentScanner,
    val quickScanner: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    val quickCamera: ManagedActivityResultLauncher<Uri, Boolean>,
    val quickPhoto: MutableState<Uri?>
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The earlier captures are cleared even when no capture can start.
        quickCaptured.value = emptyList()
        // getStartScanIntent needs an Activity, so any other context only gets a toast.
        val activity = context as? Activity
        if (activity == null) {
            Toast.makeText(context, "Acquisizione non disponibile in questa schermata", Toast.LENGTH_LONG).show()
        } else {
            // runCatching only catches errors thrown while building the request. A scanner task
            // that fails later goes to the failure listener instead.
            val result = runCatching {
                val startScanIntent = documentScanner.getStartScanIntent(activity)
                val onScanIntent = QuickScanIntentLauncher(
                    quickScanner,
                    context,
                    quickCamera,
                    quickPhoto
                ) as (IntentSender) -> Unit
                // Both listeners run on the main thread, where the launchers are called.
                val mainThread = TaskExecutors.MAIN_THREAD
                startScanIntent.addOnSuccessListener(mainThread, OnSuccessListener { onScanIntent(it) })
                startScanIntent.addOnFailureListener(
                    mainThread,
                    QuickPageCameraFallback(context, quickCamera, quickPhoto)
                )
            }
            // Se lo scanner non può essere avviato si ripiega sulla fotocamera
            if (result.exceptionOrNull() != null) {
                captureQuickPage(context, quickCamera, quickPhoto)
            }
        }
    }
}
