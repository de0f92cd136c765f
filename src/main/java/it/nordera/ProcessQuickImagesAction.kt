/*
 * Adapts processQuickImages into a Function2 of client and machine. The context, preferences,
 * store, sync manager and seven MutableState holders are captured when the object is built. The
 * holders themselves are passed on, not their values. So each call works on the same state objects
 * its creator holds, and any value it reads is the current one.
 */
package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.compose.runtime.MutableState

import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Client
import it.nordera.model.Machine


class ProcessQuickImagesAction(
    private val context: Context,
    private val preferenze: SharedPreferences,
    private val quickUris: MutableState<List<Uri>>,
    private val quickAssigning: MutableState<Boolean>,
    private val archive: MutableState<it.nordera.data.ArchiveData>,
    private val store: ArchiveStore,
    private val syncManager: SharedSyncManager,
    private val archiveNotice: MutableState<String?>,
    private val editTarget: MutableState<Pair<String, Machine>?>,
    private val operatorePredefinito: MutableState<String>,
    private val edit: MutableState<it.nordera.model.Inspection?>
) : Function2<Client, Machine, Unit> {
    /**
     * Nothing is cached between calls. Two invocations with different pairs both use the same
     * captured state holders.
     */
    override fun invoke(client: Client, machine: Machine) {
        // The argument order follows processQuickImages: the eleven captured values first, then
        // client and machine. Keep both in step if the signature changes.
        processQuickImages(
            context,
            preferenze,
            quickUris,
            quickAssigning,
            archive,
            store,
            syncManager,
            archiveNotice,
            editTarget,
            operatorePredefinito,
            edit,
            client,
            machine
        )
    }
}
