package it.nordera

import kotlinx.coroutines.launch

/**
 * Regenerates the PDF of one inspection for a given client and machine. It re-reads the client and
 * machine by id from the current archive and picks the standard with a DemoData.standard fallback.
 * It then sets a progress text and launches the block built by regeneratePdfBlock. A blank
 * statusState is the busy flag: if it is non-blank, or the client or machine is no longer in the
 * archive, the call returns Unit and launches nothing.
 */
internal class MainActivityRegeneratePdf(
    private val clientId: String,
    private val machine: it.nordera.model.Machine,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val statusState: androidx.compose.runtime.MutableState<String>,
    private val archiveState: androidx.compose.runtime.MutableState<it.nordera.data.ArchiveData>,
    private val store: it.nordera.data.ArchiveStore,
    private val context: android.content.Context,
    private val enabled: Boolean,
    private val manager: it.nordera.data.SharedSyncManager,
    private val pdfState: androidx.compose.runtime.MutableState<Pair<String, it.nordera.model.Machine>?>,
    private val pdfErrorState: androidx.compose.runtime.MutableState<String?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val inspection = p1 as it.nordera.model.Inspection
        // The machine field serves only for its id. The local machine resolved below shadows it
        // with the archive's current copy.
        val machineId = machine.id
        if (statusState.value.isBlank()) {
            val client = archiveState.value.clients.firstOrNull { it.id == clientId }
            if (client != null) {
                val machine = client.machines.firstOrNull { it.id == machineId }
                if (machine != null) {
                    val standard = archiveState.value.standards.firstOrNull {
                        it.id == inspection.standardId
                    } ?: it.nordera.model.DemoData.standard
                    // The status is set before launching, so a repeated call during regeneration
                    // sees non-blank text and stops at the guard.
                    statusState.value = "Rigenerazione del PDF in corso…"
                    // regeneratePdfBlock runs now, only to build the suspend block. The actual
                    // regeneration runs later in scope, with pdfState and pdfErrorState passed in
                    // for it to report into.
                    scope.launch(
                        block = regeneratePdfBlock(
                            inspection = inspection,
                            store = store,
                            context = context,
                            client = client,
                            machine = machine,
                            standard = standard,
                            enabled = enabled,
                            archiveState = archiveState,
                            statusState = statusState,
                            clientId = clientId,
                            machineId = machineId,
                            manager = manager,
                            pdfState = pdfState,
                            pdfErrorState = pdfErrorState,
                        ),
                    )
                }
            }
        }
        return Unit
    }
}
