package it.nordera

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine

/** The batch of inspections in sequence: the client and machine ids, in the order they are taken. */
typealias BatchReadingDraft = List<Pair<String, String>>

/**
 * Home's one save path: shows the new archive and saves it; when saving fails the archive stays
 * shown and the failure becomes the notice. The sync manager shares the store and reads the saved
 * archive at its next sync.
 */
fun persist(
    syncManager: SharedSyncManager,
    archiveData: MutableState<ArchiveData>,
    store: ArchiveStore,
    notice: MutableState<String?>,
    updated: ArchiveData,
) {
    archiveData.value = updated
    runCatching { store.save(updated) }.onFailure { notice.value = it.message ?: "Salvataggio non riuscito" }
}

/** As [persist], but a failed save puts the previous archive back. */
fun updateWithRollback(
    syncManager: SharedSyncManager,
    store: ArchiveStore,
    updated: ArchiveData,
    previous: ArchiveData,
    notice: MutableState<String?>,
    archiveData: MutableState<ArchiveData>,
) {
    archiveData.value = updated
    runCatching { store.save(updated) }.onFailure {
        archiveData.value = previous
        notice.value = it.message ?: "Salvataggio non riuscito"
    }
}

/** The name of a file made from a client's or operator's name: the same rule as the sync packages. */
fun String.safeArchiveName(): String = replace(Regex("[^A-Za-z0-9_-]"), "_").ifBlank { "cliente" }

/** Records that a client was just used, for the clients' order by most recent use. */
fun recordClientUse(preferences: SharedPreferences, clientId: String) {
    preferences.edit().putLong("uso_$clientId", System.currentTimeMillis()).apply()
}

/**
 * Opens a completed checklist again for editing: its machine becomes the edit target and the
 * reading, once confirmed, replaces the one with the same id.
 */
fun replaceCompletedChecklistFlow(
    preferences: SharedPreferences,
    replacingReadingId: MutableState<String?>,
    editTarget: MutableState<Pair<String, Machine>?>,
    edit: MutableState<Inspection?>,
    verifica: VerificaInElenco,
) {
    val machine = verifica.machine ?: return
    recordClientUse(preferences, verifica.clientId)
    replacingReadingId.value = verifica.lettura.id
    editTarget.value = verifica.clientId to machine
    edit.value = verifica.lettura
}

/**
 * Deletes a client: it leaves the archive (saved), its attachments and those of its machines and
 * inspections leave the store, and so does its use preference.
 */
fun deleteClient(
    preferences: SharedPreferences,
    syncManager: SharedSyncManager,
    store: ArchiveStore,
    archive: MutableState<ArchiveData>,
    notice: MutableState<String?>,
    client: Client,
) {
    persist(syncManager, archive, store, notice, archive.value.copy(clients = archive.value.clients.filterNot { it.id == client.id }))
    val ids = client.attachments.map { it.id } + client.machines.flatMap { machine ->
        listOfNotNull(machine.photoAttachmentId) + machine.readings.flatMap { reading ->
            reading.imageNames + listOfNotNull(reading.pdfAttachmentId, reading.markdownAttachmentId, reading.signatureAttachmentId)
        }
    }
    ids.filter { it.isNotBlank() }.forEach { store.deleteAttachment(it) }
    preferences.edit().remove("uso_${client.id}").apply()
}

/** A machine with the client it belongs to, as the machines' list shows it. */
data class HomeMachineRow(val client: Client, val machine: Machine, val isLegacy: Boolean = false)

/** Sets one of Home's on/off states (busy, dialog shown, ...). */
fun setHomeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
