/*
 * Saves a client (variant 0) or a safety standard (any other variant) from an edit dialog into the
 * shared archive state. The two generic states swap roles between the variants. For clients,
 * secondState holds the ArchiveData and firstState the client being edited. For standards,
 * firstState holds the ArchiveData and secondState the standard being edited. In both cases the
 * list is rebuilt and handed to persist, and then the dialog is closed and the edited record is
 * cleared.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Client
import it.nordera.model.SafetyStandard

@Suppress("UNCHECKED_CAST")
internal class ClientOrStandardSaveLambda(private val firstState: MutableState<Any?>, private val secondState: MutableState<Any?>, private val syncManager: SharedSyncManager, private val store: ArchiveStore, private val saving: MutableState<String?>, private val showDialog: MutableState<Boolean>, private val variant: Int) : (Any?) -> Unit {
    public override fun invoke(value: Any?) {
        when(variant) {
            0 -> {
                val saved = value as Client
                val archiveData = secondState as MutableState<ArchiveData>
                // A null edited client means a new one, so the saved client is appended. Otherwise
                // the entry with the same id is replaced in place, which keeps the list order:
                // clients [A, B] with saved B' give [A, B'].
                val data = (firstState.value as Client?).let { existing ->
                    if(existing == null) {
                        archiveData.value.clients + saved
                    } else {
                        archiveData.value.clients.map { client ->
                            if(client.id == saved.id) saved else client
                        }
                    }
                }.let { clients ->
                    archiveData.value.copy(
                        clients = clients
                    )
                }

                persist(
                    syncManager = syncManager,
                    archiveData = archiveData,
                    store = store,
                    notice = saving,
                    updated = data
                )
                // Clearing the edited client after saving means a null value is seen next time,
                // which the code treats as a new client.
                showDialog.value = false
                firstState.value = null
                
            }

            else -> {
                val saved = value as SafetyStandard
                val archiveData = firstState as MutableState<ArchiveData>
                val data = (archiveData.value as ArchiveData).let { current ->
                    if(secondState.value == null) {
                        current.standards + saved
                    } else {
                        current.standards.map { standard ->
                            if(standard.id == saved.id) saved else standard
                        }
                    }
                }.let { standards ->
                    archiveData.value.copy(
                        standards = standards
                    )
                }

                persist(
                    syncManager = syncManager,
                    archiveData = archiveData,
                    store = store,
                    notice = saving,
                    updated = data
                )
                showDialog.value = false
                secondState.value = null
                
            }
        }
        
    }
}
