/*
 * Archives a confirmed inspection report and updates the screen state around it. Report files are
 * stored off the main thread inside runCatching. On success, the three returned attachments are
 * linked to the reading, which is inserted into a new archive snapshot that goes to persist. The
 * edit state is then reset, the free mode queues a local delivery, and any batch sequence moves to
 * its next machine. On failure, only a toast is shown and the edit state is left as it was.
 */
package it.nordera

import android.widget.Toast

import it.nordera.data.SharedSyncManager
import it.nordera.licenza.LettureLocali
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun confirmArchiveReport(
    context: android.content.Context,
    inspection: Inspection,
    store: it.nordera.data.ArchiveStore,
    signatureBytes: ByteArray?,
    client: Client,
    machine: Machine,
    standard: SafetyStandard,
    pro: Boolean,
    archive: androidx.compose.runtime.MutableState<it.nordera.data.ArchiveData>,
    busy: androidx.compose.runtime.MutableState<String>,
    clientId: String,
    lettureLocali: LettureLocali,
    machineId: String,
    replacingReadingId: androidx.compose.runtime.MutableState<String?>,
    syncManager: SharedSyncManager,
    archiveNotice: androidx.compose.runtime.MutableState<String?>,
    selected: androidx.compose.runtime.MutableState<Pair<String, Machine>?>,
    edit: androidx.compose.runtime.MutableState<Inspection?>,
    editTarget: androidx.compose.runtime.MutableState<Pair<String, Machine>?>,
    consegnaLocale: androidx.compose.runtime.MutableState<Triple<String, String, Inspection>?>,
    consegnaAperta: androidx.compose.runtime.MutableState<Boolean>,
    batchQueue: androidx.compose.runtime.MutableState<List<Pair<String, String>>>,
    batchIndex: androidx.compose.runtime.MutableState<Int>,
    batchSignature: androidx.compose.runtime.MutableState<ByteArray?>,
    batchOperator: androidx.compose.runtime.MutableState<String>,
) {
    // A null signatureBytes makes the !! throw inside runCatching, so it ends in the failure toast
    // like any storage error.
    val result = runCatching {
        withContext(Dispatchers.IO) {
            storeReportFiles(
                context, inspection, store, signatureBytes!!,
                client, machine, standard, pro, archive,
            )
        }
    }
    // Busy is cleared before either branch, so the progress indicator stops whatever the outcome.
    busy.value = ""
    if (result.isSuccess) {
        // The order is signature, pdf, markdown, which matches the attachment ids set just below.
        val (signature, pdf, markdown) = result.getOrThrow()
        val letturaArchiviata = inspection.copy(
            pdfAttachmentId = pdf.id, markdownAttachmentId = markdown.id,
            signatureAttachmentId = signature.id,
        )
        // With no reading being replaced, the new one is appended: readings [a, b] become [a, b,
        // new]. Replacing "b" gives [a, new]. An id that matches nothing leaves the list
        // unchanged.
        val letture = if (replacingReadingId.value == null) {
            machine.readings + letturaArchiviata
        } else {
            machine.readings.map {
                if (it.id == replacingReadingId.value) letturaArchiviata else it
            }
        }
        // Only the client with clientId, and its machine with machineId, get the new readings, and
        // all three attachments are appended to that client.
        val updated = archive.value.copy(
            clients = archive.value.clients.map { c ->
                if (c.id == clientId) {
                    c.copy(
                        machines = c.machines.map { m ->
                            if (m.id == machineId) m.copy(readings = letture) else m
                        },
                        attachments = c.attachments + signature + pdf + markdown,
                    )
                } else {
                    c
                }
            },
        )
        persist(syncManager, archive, store, archiveNotice, updated)
        selected.value = clientId to machine.copy(readings = letture)
        edit.value = null
        editTarget.value = null
        // Clearing this makes the next confirmation append rather than replace.
        replacingReadingId.value = null
        if (!pro) {
            // Versione gratuita: la lettura viene segnata come locale
            // e preparata per la consegna.
            if (letturaArchiviata.id.isNotBlank()) {
                // LinkedHashSet keeps insertion order and drops a duplicate id.
                lettureLocali.scrivi(LinkedHashSet(lettureLocali.tutte() + letturaArchiviata.id))
            }
            consegnaLocale.value = Triple(clientId, machineId, letturaArchiviata)
            consegnaAperta.value = false
        }
        val coda = batchQueue.value
        if (coda.isNotEmpty()) {
            // With a queue of 3 and index 1, prossimo is 2 and the third entry is selected. At
            // index 2, prossimo equals the size, so the batch state is cleared.
            val prossimo = batchIndex.value + 1
            if (prossimo < coda.size) {
                batchIndex.value = prossimo
                val (nId, mId) = coda[prossimo]
                val macchina = archive.value.clients.firstOrNull { it.id == nId }
                    ?.machines?.firstOrNull { it.id == mId }
                // If the queued machine is not found in archive.value, the selection stays on the
                // machine just archived.
                if (macchina != null) selected.value = nId to macchina
            } else {
                batchQueue.value = emptyList()
                batchSignature.value = null
                batchOperator.value = ""
                Toast.makeText(context, "Sequenza completata", Toast.LENGTH_LONG).show()
            }
        }
    }
    // Because edit and editTarget are not touched here, the entered data stays available for
    // another confirmation.
    result.onFailure { e ->
        Toast.makeText(
            context,
            "Rapporto non archiviato: ${e.message ?: "errore imprevisto"}. " +
                "I dati inseriti sono ancora qui: ripeti la conferma.",
            Toast.LENGTH_LONG,
        ).show()
    }
}
