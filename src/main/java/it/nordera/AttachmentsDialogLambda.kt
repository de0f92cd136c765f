package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import it.nordera.data.ArchiveStore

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
     * The composer's own changed argument is ignored; the captured flags are passed with bit 0
     * forced on, and changed1 goes through as captured.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AttachmentsDialog(
            title,
            attachments,
            store,
            onDismiss,
            readOnly,
            onAction,
            composer as ComposerImpl,
            AnchoredGroupPath.updateChangedFlags(this@AttachmentsDialogLambda.changed or 1),
            changed1
        )
    }
}
