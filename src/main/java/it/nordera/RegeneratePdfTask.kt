package it.nordera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Operazione "Rigenera PDF": ricostruisce il PDF e l'allegato markdown della verifica a partire
 * dai dati salvati nell'app.
 *
 * La costruzione avviene a parte su [Dispatchers.IO]; gli allegati vengono sostituiti e
 * l'archivio salvato soltanto se l'operazione è riuscita. In caso di errore la verifica
 * archiviata resta intatta. Il risultato aggiorna sia il cliente sia lo strumento aperto in quel
 * momento ([selectedMachine]).
 */
class RegeneratePdfTask(
    private val reading: Inspection,
    private val machine: Machine,
    private val client: Client,
    private val standard: SafetyStandard,
    private val pro: Boolean,
    private val clientId: String,
    private val machineId: String,
    private val context: Context,
    private val archive: MutableState<ArchiveData>,
    private val store: ArchiveStore,
    private val sync: SharedSyncManager,
    private val busy: MutableState<String>,
    private val archiveNotice: MutableState<String?>,
    private val selectedMachine: MutableState<Pair<String, Machine>?>,
) {
    suspend fun regeneratePdf() {
        // Any exception from building the files ends up in outcome instead of propagating, so the
        // failure branch can report it while the archive is left untouched.
        val outcome = runCatching {
            withContext(Dispatchers.IO) {
                regeneratedReport(reading, store, context, client, machine, standard, pro, archive)
            }
        }
        // Cleared before branching, so the busy indicator resets on both success and failure.
        busy.value = ""
        outcome.onSuccess { (newPdf, newMd) ->
            val updatedReading = reading.copy(pdfAttachmentId = newPdf?.id, markdownAttachmentId = newMd?.id)
            // Old attachment ids are captured before the swap; a null id is skipped, so a reading
            // without a previous PDF or markdown removes nothing.
            val replaced = listOfNotNull(reading.pdfAttachmentId, reading.markdownAttachmentId)
            // Read after the IO work, so the update builds on the archive as it is now.
            val current = archive.value
            // The machine as the archive holds it now, so changes made during the IO work stay.
            val latest = current.clients.firstOrNull { it.id == clientId }?.machines?.firstOrNull { it.id == machineId } ?: machine
            val updatedMachine = latest.copy(
                readings = latest.readings.map { if (it.id == reading.id) updatedReading else it },
            )
            // Only the client matching clientId changes; its old attachments are dropped and the
            // two new ones appended.
            val updated = current.copy(clients = current.clients.map { cl ->
                if (cl.id != clientId) cl else cl.copy(
                    attachments = cl.attachments.filterNot { it.id in replaced } + listOfNotNull(newPdf, newMd),
                    machines = cl.machines.map { if (it.id == machineId) updatedMachine else it },
                )
            })
            persist(sync, archive, store, archiveNotice, updated)
            // Runs only after the archive pointing at the new attachments has been persisted.
            replaced.forEach { store.deleteAttachment(it) }
            // Aggiorna anche lo strumento aperto in quel momento, senza riaprire verifiche.
            if (selectedMachine.value?.let { (c, m) -> c == clientId && m.id == machineId } == true) selectedMachine.value = clientId to updatedMachine
            Toast.makeText(
                context, "PDF rigenerato con i dati aggiornati", Toast.LENGTH_LONG,
            ).show()
        }.onFailure { e ->
            Toast.makeText(
                context,
                "Rigenerazione non riuscita: ${e.message ?: "errore imprevisto"}. " +
                    "La verifica archiviata non è stata modificata.",
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}

/** The coroutine that regenerates a saved inspection's PDF and markdown (MainActivityRegeneratePdf). */
fun regeneratePdfBlock(
    inspection: Inspection,
    store: ArchiveStore,
    context: Context,
    client: Client,
    machine: Machine,
    standard: SafetyStandard,
    enabled: Boolean,
    archiveState: MutableState<ArchiveData>,
    statusState: MutableState<String>,
    clientId: String,
    machineId: String,
    manager: SharedSyncManager,
    pdfState: MutableState<Pair<String, Machine>?>,
    pdfErrorState: MutableState<String?>,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    RegeneratePdfTask(
        inspection, machine, client, standard, enabled, clientId, machineId, context, archiveState, store, manager,
        statusState, pdfErrorState, pdfState,
    ).regeneratePdf()
}
