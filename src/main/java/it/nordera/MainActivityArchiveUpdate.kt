/*
 * Applies one of three edits to the archive held in archiveState and hands the resulting
 * ArchiveData to persist, along with the sync manager, the store and the save-status state.
 * classId picks the edit. 0 swaps in an updated standard, 1 adds an attachment to the provider,
 * and any other value removes a standard. Each case builds its new value from archiveState.value
 * as it stands when invoke runs.
 */
package it.nordera

internal class MainActivityArchiveUpdate(
    private val archiveState: androidx.compose.runtime.MutableState<it.nordera.data.ArchiveData>,
    private val manager: it.nordera.data.SharedSyncManager,
    private val store: it.nordera.data.ArchiveStore,
    private val saveState: androidx.compose.runtime.MutableState<String?>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            // A non-SafetyStandard argument throws ClassCastException here, before anything is
            // persisted.
            val updated = p1 as it.nordera.model.SafetyStandard
            persist(
                manager,
                archiveState,
                store,
                saveState,
                archiveState.value.copy(
                    standards = archiveState.value.standards.map {
                        // Every standard whose id matches is replaced and list order is kept. If
                        // no id matches, the copied list equals the old one.
                        if (it.id == updated.id) updated else it
                    },
                ),
            )
        }
        1 -> {
            // The attachment is always appended. Only kind "LOGO" also points provider.logo at its
            // id, while any other kind leaves the logo as it was.
            val attachment = p1 as it.nordera.model.Attachment
            val data = archiveState.value
            persist(
                manager,
                archiveState,
                store,
                saveState,
                data.copy(
                    provider = data.provider.copy(
                        logo = if (attachment.kind == "LOGO") attachment.id else data.provider.logo,
                        attachments = data.provider.attachments + attachment,
                    ),
                ),
            )
        }
        else -> {
            // filterNot drops every standard with this id. An unknown id yields an unchanged list,
            // which is still passed to persist.
            val standard = p1 as it.nordera.model.SafetyStandard
            persist(
                manager,
                archiveState,
                store,
                saveState,
                archiveState.value.copy(
                    standards = archiveState.value.standards.filterNot { it.id == standard.id },
                ),
            )
        }
    }
}
