/*
 * Click action that asks the archive store to open an attachment and shows a long toast if that
 * call throws.
 */
package it.nordera

import android.content.Context
import android.widget.Toast
import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment

internal class OpenAttachmentAction(
    private val store: ArchiveStore,
    private val file: Attachment,
    private val context: Context,
    private val classId: Int,
) : Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        when (classId) {
        0 -> {
            // The exception's own message is shown when present; classId 0 falls back to a
            // PDF-specific text, any other value to a generic file text.
            runCatching {
                store.openAttachment(file)
            }.onFailure { t ->
                Toast.makeText(context, t.message ?: "Impossibile aprire il PDF", Toast.LENGTH_LONG).show()
            }
        }
        else -> {
            runCatching {
                store.openAttachment(file)
            }.onFailure { t ->
                Toast.makeText(context, t.message ?: "Impossibile aprire il file", Toast.LENGTH_LONG).show()
            }
        }
        }
        return kotlin.Unit
    }
    }
