/*
 * Stores a machine saved from the machine editor under the client with clientId, together with an
 * optional new attachment. It then starts any follow-up work queued for a new machine. The archive
 * is rebuilt from archiveData and passed to persist. Only after that is a replaced photo deleted
 * from the store and the editor closed. For a newly created machine, pending quick photos go to
 * processQuickImages and a pending manual reading is started through beginManualReading. Each of
 * these receives the client taken from the rebuilt archive.
 */
package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Attachment
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine

internal class MachineSaveLambda(private val existingMachine: Machine?, private val store: ArchiveStore, private val archiveData: MutableState<ArchiveData>, private val clientId: String, private val syncManager: SharedSyncManager, private val archiveNotice: MutableState<String?>, private val editingMachine: MutableState<Pair<String, Machine?>?>, private val quickPhotoUris: MutableState<List<Uri>>, private val context: Context, private val apiPreferences: SharedPreferences, private val quickAssigning: MutableState<Boolean>, private val editTarget: MutableState<Pair<String, Machine>?>, private val operatorePredefinito: MutableState<String>, private val edit: MutableState<Inspection?>, private val pendingManualReading: MutableState<Boolean>, private val manualAssigning: MutableState<List<Pair<String, ByteArray>>?>, private val manualTarget: MutableState<Pair<Client, Machine>?>) : (Machine, Attachment?) -> Unit {
    public override fun invoke(saved: Machine, attachment: Attachment?) {
        // Previous photo of an edited machine, when the saved machine no longer uses it
        val removedPhotoId = existingMachine?.photoAttachmentId?.takeIf { oldPhotoId ->
            oldPhotoId != saved.photoAttachmentId
        }

        // Only the client with clientId changes; every other client is kept as it is.
        val current = archiveData.value
        val data = current.copy(
            clients = archiveData.value.clients.map { client ->
                if (client.id == clientId) {
                    // Drops the attachment of the replaced photo so the client no longer lists it.
                    // The new attachment, if any, is appended after the remaining ones.
                    val unusedPhoto = client.attachments.filterNot { existing ->
                        existing.id == removedPhotoId
                    }

                    client.copy(
                        machines = if(existingMachine == null) {
                            client.machines + saved
                        } else {
                            client.machines.map { machine ->
                                if(machine.id == saved.id) saved else machine
                            }
                        },
                        attachments = unusedPhoto + listOfNotNull(
                            attachment
                        )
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
        
        if(removedPhotoId != null) {
            // The old photo is deleted only after the updated archive, which no longer lists it,
            // has been handed to persist.
            store.deleteAttachment(
                removedPhotoId
            )
        }

        // Clearing editingMachine ends the edit once the archive update has been handed off.
        editingMachine.value = null

        if(existingMachine == null && quickPhotoUris.value.isNotEmpty()) {
            // The client is read from data, not from the earlier archive value, so the follow-up
            // sees the newly added machine.
            data.clients.firstOrNull { client ->
                client.id == clientId
            }?.let { client ->
                processQuickImages(
                    context = context,
                    preferences = apiPreferences,
                    quickUris = quickPhotoUris,
                    quickAssigning = quickAssigning,
                    archive = archiveData,
                    store = store,
                    syncManager = syncManager,
                    archiveNotice = archiveNotice,
                    editTarget = editTarget,
                    operatorePredefinito = operatorePredefinito,
                    edit = edit,
                    client = client,
                    machine = saved
                )
            }
            
        }

        if(existingMachine == null && pendingManualReading.value) {
            // The flag is cleared before the lookup, so a manual reading is started at most once,
            // even if no client matches.
            pendingManualReading.value = false

            data.clients.firstOrNull { client ->
                client.id == clientId
            }?.let { client ->
                beginManualReading(
                    preferences = apiPreferences,
                    manualAssigning = manualAssigning,
                    manualTarget = manualTarget,
                    client = client,
                    machine = saved
                )
            }
            
        }
        
    }
}
