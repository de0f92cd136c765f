/*
 * Finishes a photo-based inspection for one machine. It imports the original images as attachments
 * of kind "ORIGINALE", adds them to the client with clientId and persists the archive, then opens
 * the inspection for editing. After clearCaptures, the machine becomes the selected one. The
 * inspection copy carries the ids of the imported attachments as its image names. The operator
 * name comes from the quick-capture name when quick photos are pending; otherwise it comes from
 * the inspection or the default.
 */
package it.nordera

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Inspection
import it.nordera.model.Machine

internal class PhotosReadLambda(private val context: Context, private val clientId: String, private val machine: Machine, private val store: ArchiveStore, private val archiveData: MutableState<ArchiveData>, private val syncManager: SharedSyncManager, private val archiveNotice: MutableState<String?>, private val selectedMachine: MutableState<Pair<String, Machine>?>, private val quickPhotoUris: MutableState<List<Uri>>, private val quickOperatorName: MutableState<String>, private val defaultOperatorName: MutableState<String>, private val editingInspection: MutableState<Inspection?>) : (Inspection, List<Uri>) -> Unit {
    public override fun invoke(inspection: Inspection, originals: List<Uri>) {
        // Originals that fail to import are skipped
        val importedAttachments = originals.mapNotNull { uri ->
            runCatching {
                store.importAttachment(
                    uri,
                    kind = "ORIGINALE"
                )
            }.getOrNull()
        }

        // When nothing was imported, the archive is left untouched and persist is not called.
        if (importedAttachments.isNotEmpty()) {
            val current = archiveData.value
            val data = current.copy(
                clients = archiveData.value.clients.map { client ->
                    if (client.id == clientId) {
                        client.copy(
                            attachments = client.attachments + importedAttachments
                        )
                    } else {
                        client
                    }
                }
            )
            persist(
                syncManager = syncManager,
                archiveData = archiveData,
                store = store,
                notice = archiveNotice,
                updated = data
            )
        }

        // Runs whether or not any import succeeded.
        clearCaptures(context)

        selectedMachine.value = clientId to machine

        val attachmentIds = importedAttachments.map { attachment ->
            attachment.id
        }

        val operatorName = if (quickPhotoUris.value.isNotEmpty()) {
            quickOperatorName.value
        } else {
            // ifBlank falls back to the default operator when the inspection's name is empty or
            // only whitespace.
            inspection.operatorName.ifBlank { defaultOperatorName.value }
        }

        editingInspection.value = inspection.copy(
            imageNames = attachmentIds,
            operatorName = operatorName
        )
        
    }
}
