package it.nordera

import androidx.compose.runtime.Composer

import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment

/** Parametri catturati per ricomporre AttachmentsDialog. */
private class AttachmentsDialogLambda(
    private val title: String,
    private val attachments: List<*>,
    private val store: ArchiveStore,
    private val onDismiss: () -> Unit,
    private val readOnly: Boolean,
    private val onAction: (String) -> Unit,
    private val changed: Int,
    private val changed1: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The composer's own changed argument is ignored, and so are the captured flags: the dialog
     * is called in source form on this composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        composer.compose {
            AttachmentsDialog(
                title,
                attachments as List<Attachment>,
                store,
                onDismiss,
                readOnly,
                onAction as (Attachment) -> Unit,
            )
        }
    }
}
