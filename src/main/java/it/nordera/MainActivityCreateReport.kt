/*
 * Handles a byte array by resolving the client and machine named in pairState against the current
 * archive. It picks the inspection's standard, falling back to DemoData.standard, and launches
 * confirmArchiveReport in the coroutine scope with all the captured states. A blank
 * reportTextState acts as the busy flag. The progress text is written before the launch, so a
 * second call made while the coroutine runs finds it non-blank and does nothing. A null pairState,
 * or a missing client or machine, returns Unit without any change.
 */
package it.nordera

import kotlinx.coroutines.launch

internal class MainActivityCreateReport(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val pairState: androidx.compose.runtime.MutableState<Pair<String, it.nordera.model.Machine>?>,
    private val archiveState: androidx.compose.runtime.MutableState<it.nordera.data.ArchiveData>,
    private val inspection: it.nordera.model.Inspection,
    private val reportTextState: androidx.compose.runtime.MutableState<String>,
    private val context: android.content.Context,
    private val store: it.nordera.data.ArchiveStore,
    private val enabled: Boolean,
    private val locali: it.nordera.licenza.LettureLocali,
    private val replacingReadingId: androidx.compose.runtime.MutableState<String?>,
    private val manager: it.nordera.data.SharedSyncManager,
    private val archiveNotice: androidx.compose.runtime.MutableState<String?>,
    private val selected: androidx.compose.runtime.MutableState<Pair<String, it.nordera.model.Machine>?>,
    private val edit: androidx.compose.runtime.MutableState<it.nordera.model.Inspection?>,
    private val consegnaLocale: androidx.compose.runtime.MutableState<Triple<String, String, it.nordera.model.Inspection>?>,
    private val consegnaAperta: androidx.compose.runtime.MutableState<Boolean>,
    private val batchQueue: androidx.compose.runtime.MutableState<List<Pair<String, String>>>,
    private val batchIndex: androidx.compose.runtime.MutableState<Int>,
    private val batchSignature: androidx.compose.runtime.MutableState<ByteArray?>,
    private val batchOperator: androidx.compose.runtime.MutableState<String>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val bytes = p1 as ByteArray
        // This local named scope shadows the CoroutineScope field. That is why the launch below
        // goes through this.scope.
        val scope = pairState.value
        if (scope != null) {
            val (clientId, target) = scope
            // Only the id is taken from the pair. The machine itself is looked up again in the
            // archive, so the report uses the archive's current copy rather than the one saved in
            // pairState.
            val machineId = target.id
            val client = archiveState.value.clients.firstOrNull { it.id == clientId }
            if (client != null) {
                val machine = client.machines.firstOrNull { it.id == machineId }
                if (machine != null) {
                    val standard = archiveState.value.standards.firstOrNull {
                        it.id == inspection.standardId
                    } ?: it.nordera.model.DemoData.standard
                    // Example: a first call sets "Creazione del rapporto in corso…" and launches.
                    // A repeated call before that text is cleared skips the launch entirely.
                    if (reportTextState.value.isBlank()) {
                        reportTextState.value =
                            "Creazione del rapporto in corso…"
                        // confirmArchiveReport runs asynchronously after invoke has returned. It
                        // receives the bytes and the resolved client, machine and standard, plus
                        // every state it may update.
                        this.scope.launch(
                            block = {
                                confirmArchiveReport(
                                    context, inspection, store, bytes, client, machine, standard, enabled,
                                    archiveState, reportTextState, clientId, locali, machineId, replacingReadingId,
                                    manager, archiveNotice, selected, edit, pairState, consegnaLocale, consegnaAperta,
                                    batchQueue, batchIndex, batchSignature, batchOperator,
                                )
                            },
                        )
                    }
                }
            }
        }
        return Unit
    }
}
