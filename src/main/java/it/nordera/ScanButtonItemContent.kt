/*
 * Renders the full-width button that starts a new reading by running an OpenCameraAction, and
 * disables it while reading is true.
 */
package it.nordera

import android.content.Context
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.google.mlkit.vision.documentscanner.GmsDocumentScanner

@Composable
internal fun ScanButtonItemContent(context: Context, scanClient: GmsDocumentScanner, scanLauncher: ActivityResultLauncher<IntentSenderRequest>, camera: ActivityResultLauncher<Uri>, capturedPhotos: MutableState<List<Uri>>, scanError: MutableState<String?>, pendingPhoto: MutableState<Uri?>, reading: MutableState<Boolean>) {
    // The action is rebuilt only when context, scanClient, scanLauncher or camera change. The
    // state holders are not keys, so a different capturedPhotos, scanError or pendingPhoto object
    // passed later stays unseen by the remembered action.
    val action = remember(context, scanClient, scanLauncher, camera) { OpenCameraAction(context, capturedPhotos, scanError, scanClient, scanLauncher, camera, pendingPhoto) }
    Button(onClick = action, modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 64.dp)
        .testTag("new_reading"), enabled = !reading.value, content = { Text("Apri fotocamera e scatta") })
}
