package it.nordera

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.security.SecureVault

// Handlers that MainActivityKtExternalSyntheticLambda26 calls.

/** Imports the photo just taken as an attachment of the requested kind and hands it to onAdd. */
@Suppress("UNCHECKED_CAST")
internal fun importAttachmentPhoto(onAdd: (Any?) -> Any?, store: ArchiveStore, kind: MutableState<*>, error: MutableState<*>, uri: Uri) {
    runCatching { store.importAttachment(uri, kind.value as? String ?: "ALLEGATO") }
        .onSuccess { onAdd(it) }
        .onFailure { (error as MutableState<Any?>).value = it.message ?: "Allegato non importato: riprova." }
}

/** The answer of the biometric prompt when the user turns the fingerprint or face access on. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class BiometricEnableResult(
    private val scope: ColumnScope?,
    private val vault: SecureVault,
    private val enabled: MutableState<Any?>,
    private val message: MutableState<Any?>,
) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, text: String) {
        if (!ok) {
            message.value = text
            return
        }
        runCatching { vault.enableBiometric() }
            .onSuccess {
                enabled.value = true
                message.value = "Accesso con impronta o volto attivato."
            }
            .onFailure { message.value = it.message ?: "Accesso con impronta o volto non attivato." }
    }
}

/**
 * Deletes a reading kept on the phone only until its delivery (free version): its report files,
 * its mark among the local readings, and the reading itself from the machine; then closes the
 * delivery dialog.
 */
@Suppress("UNCHECKED_CAST")
internal fun eliminaConsegnaLocale(
    clientId: String,
    machineId: String,
    lettura: it.nordera.model.Inspection,
    lettureLocali: it.nordera.licenza.LettureLocali,
    store: ArchiveStore,
    archive: MutableState<*>,
    syncManager: SharedSyncManager,
    archiveNotice: MutableState<*>,
    selected: MutableState<*>,
    consegnaLocale: MutableState<*>,
) {
    val data = archive.value as ArchiveData
    listOfNotNull(lettura.pdfAttachmentId, lettura.markdownAttachmentId, lettura.signatureAttachmentId).forEach(store::deleteAttachment)
    lettureLocali.scrivi(LinkedHashSet(lettureLocali.tutte() - lettura.id))
    val ids = setOfNotNull(lettura.pdfAttachmentId, lettura.markdownAttachmentId, lettura.signatureAttachmentId)
    val updated = data.copy(
        clients = data.clients.map { c ->
            if (c.id != clientId) c else c.copy(
                machines = c.machines.map { m -> if (m.id == machineId) m.copy(readings = m.readings.filter { it.id != lettura.id }) else m },
                attachments = c.attachments.filter { it.id !in ids },
            )
        },
    )
    persist(syncManager, archive as MutableState<ArchiveData>, store, archiveNotice as MutableState<String?>, updated)
    val current = selected.value
    if (current is Pair<*, *> && current.first == clientId) {
        updated.clients.firstOrNull { it.id == clientId }?.machines?.firstOrNull { it.id == machineId }
            ?.let { (selected as MutableState<Any?>).value = clientId to it }
    }
    (consegnaLocale as MutableState<Any?>).value = null
}
