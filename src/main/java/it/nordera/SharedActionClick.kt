package it.nordera

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Actions of the share dialog for a written backup or published archive: classId 0 hands the file
 * to Android's share sheet, 1 closes the dialog. Both close it.
 */
class SharedActionClick(
    private val classId: Int,
    private val context: Context,
    private val visible: MutableState<Boolean>,
    private val uri: MutableState<Uri?>,
) : () -> Unit {
    constructor(context: Context, visible: MutableState<Boolean>, uri: MutableState<Uri?>) : this(0, context, visible, uri)

    override fun invoke() {
        val target = uri.value
        if (classId == 0 && target != null) {
            val send = archiveShareIntent(target)
            // NEW_TASK allows starting from a non-activity context.
            context.startActivity(Intent.createChooser(send, "Condividi archivio").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        visible.value = false
    }
}

/** The intent that offers an archive file to another app, with a read grant on its Uri. */
fun archiveShareIntent(uri: Uri): Intent = Intent(Intent.ACTION_SEND)
    .setType("application/octet-stream")
    .putExtra(Intent.EXTRA_STREAM, uri)
    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
