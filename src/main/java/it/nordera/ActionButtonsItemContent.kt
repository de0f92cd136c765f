/*
 * Draws one full-width outlined button picked by classId, each opening the same content picker
 * through gallery with a MIME type filter. Case 0 asks for images and is disabled while reading is
 * true. The other cases set reading to true before launching the picker for binary files, and they
 * stay enabled whatever reading holds.
 */
package it.nordera

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun ActionButtonsItemContent(gallery: ActivityResultLauncher<String>, reading: MutableState<Boolean>, classId: Int) {
    when (classId) {
        0 -> {
            OutlinedButton(onClick = { gallery.launch("image/*") }, modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 58.dp)
                .testTag("pick_images"), enabled = !reading.value, content = { Text("Scegli immagini") })
        }
        1 -> {
            OutlinedButton(onClick = {
                reading.value = true
                gallery.launch("application/octet-stream")
            }, modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .testTag("encrypted_backup"), content = { Text("Backup cifrato") })
        }
        else -> {
            // Any classId other than 0 or 1, such as 2 or -1, lands here; it launches exactly as
            // case 1 and differs only in label, test tag and a 64 dp minimum height.
            OutlinedButton(onClick = {
                reading.value = true
                gallery.launch("application/octet-stream")
            }, modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .testTag("shared_publish"), content = { Text("Pubblica condivisi") })
        }
    }
}
