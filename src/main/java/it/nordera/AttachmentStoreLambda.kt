/*
 * Works as a one-argument callback whose job depends on variant. Variant 0 imports the given Uri
 * as an attachment of kind "FOTO_STRUMENTO" and returns it. Any other variant deletes the given
 * Attachment by id and returns Unit.
 */
package it.nordera

import android.net.Uri
import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment

internal class AttachmentStoreLambda(private val store: ArchiveStore, private val variant: Int) : (Any?) -> Any? {
    public override fun invoke(value: Any?): Any? {
        var result: Any?
        when(variant) {
            0 -> {
                val uri = value as Uri

                // runCatching turns any import failure into a null result instead of throwing to
                // the caller.
                result = runCatching {
                    store.importAttachment(
                        uri = uri,
                        kind = "FOTO_STRUMENTO"
                    )
                }.getOrNull()
            }

            else -> {
                val attachment = value as Attachment

                store.deleteAttachment(
                    attachment.id
                )
                result = Unit
            }
        }
        
        return result
    }
}
