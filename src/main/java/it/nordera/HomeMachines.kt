/*
 * Picks the full-screen content Home shows for machines and readings from the state holders it
 * receives, and passes each screen callbacks that write those same states. The machine editor
 * dialog depends only on machineEditor, so it can open on top of either screen below. The review
 * wins over the machine screen and needs both edit and editTarget to be set. Its back action
 * clears both of them, which lets the machine screen return if selected is still set.
 */
package it.nordera

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.licenza.CasseforteDeposito
import it.nordera.licenza.LettureLocali
import it.nordera.model.Attachment
import it.nordera.model.Client
import it.nordera.model.DemoData
import it.nordera.model.Inspection
import it.nordera.model.Machine

/**
 * What Home hosts for the machines and readings: the machine editor while machineEditor holds a
 * (client id, machine or null for a new one); the review while edit holds a reading; otherwise the
 * machine screen while selected holds a (client id, machine). The last two cover the tabs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun MachinesAndReadings(
    context: Context,
    store: ArchiveStore,
    syncManager: SharedSyncManager,
    archive: MutableState<ArchiveData>,
    archiveNotice: MutableState<String?>,
    pro: Boolean,
    operatorePredefinito: MutableState<String>,
    machineEditor: MutableState<Pair<String, Machine?>?>,
    selected: MutableState<Pair<String, Machine>?>,
    editTarget: MutableState<Pair<String, Machine>?>,
    edit: MutableState<Inspection?>,
    replacingReadingId: MutableState<String?>,
    quickCaptured: MutableState<List<Uri>>,
    quickAssigning: MutableState<Boolean>,
    manualAssigning: MutableState<List<Pair<String, ByteArray>>?>,
    manualTarget: MutableState<Pair<Client, Machine>?>,
    batchQueue: MutableState<BatchReadingDraft>,
    batchIndex: MutableState<Int>,
    batchSignature: MutableState<ByteArray?>,
    batchOperator: MutableState<String>,
    consegnaLocale: MutableState<Triple<String, String, Inspection>?>,
    consegnaAperta: MutableState<Boolean>,
) {
    // Tied to this composable's lifetime, it runs report creation from the review and PDF
    // regeneration from the machine screen.
    val scope = rememberCoroutineScope()
    // One busy value is shared by report creation, regeneration and both screens, so each screen
    // sees work the other started.
    val busy = remember { mutableStateOf("") }
    // Remembered so one LettureLocali instance answers daConsegnare, deletions and report creation
    // across recompositions.
    val lettureLocali = remember { LettureLocali(CasseforteDeposito(context)) }
    // Holds the photo imported during the open editor. It is passed on save only if its id matches
    // the saved machine's photoAttachmentId, and then cleared so it cannot reach a later machine.
    val newPhoto = remember { mutableStateOf<Attachment?>(null) }
    // Manual assignment starts its reading on a machine that exists, so no reading waits for a new one.
    val pendingManualReading = remember { mutableStateOf(false) }
    // In a batch every reading takes the operator named once at its start, and the review keeps it.
    val operatore = if (batchQueue.value.isEmpty()) operatorePredefinito else batchOperator
    // Here it is used only for standard updates from the review, so they are persisted with the
    // same sync manager, store and notice as the other writes.
    val save: (ArchiveData) -> Unit = { persist(syncManager, archive, store, archiveNotice, it) }

    // existing is null for a new machine. If the saved machine is the one open on the machine
    // screen, selected is replaced so that screen shows the edited copy. A failed photo import
    // yields null and leaves newPhoto unchanged.
    machineEditor.value?.let { (clientId, existing) ->
        MachineEditorDialog(
            existing,
            onDismiss = { machineEditor.value = null },
            onSave = { old, edited ->
                val machine = savedMachine(old, edited)
                // The photo imported in this editor joins the client's attachments when the machine keeps it.
                MachineSaveLambda(
                    old, store, archive, clientId, syncManager, archiveNotice, machineEditor, quickCaptured, context,
                    context.getSharedPreferences("display_preferences", Context.MODE_PRIVATE), quickAssigning, editTarget,
                    operatorePredefinito, edit, pendingManualReading, manualAssigning, manualTarget,
                )(machine, newPhoto.value?.takeIf { it.id == machine.photoAttachmentId })
                newPhoto.value = null
                if (selected.value?.second?.id == machine.id) selected.value = clientId to machine
            },
            importPhoto = { uri -> runCatching { store.importAttachment(uri, "FOTO_STRUMENTO") }.getOrNull()?.also { newPhoto.value = it } },
            removePhoto = { store.deleteAttachment(it.id) },
            photoBytes = store::attachmentBytes,
        )
    }

    // Each state is read once per composition so the branch tests and their bodies see the same
    // values.
    val reading = edit.value
    val target = editTarget.value
    val shown = selected.value
    // A reading without a target does not open the review and falls through to the machine screen.
    if (reading != null && target != null) {
        // A standard id missing from the archive falls back to DemoData.standard, so the review
        // always gets a standard.
        val standard = archive.value.standards.firstOrNull { it.id == reading.standardId } ?: DemoData.standard
        // Recomputed only when imageNames changes. Names with no stored bytes are dropped, so
        // originals can be shorter than imageNames.
        val originals = remember(reading.imageNames) { ArrayList(reading.imageNames.mapNotNull(store::attachmentBytes)) }
        val createReport = MainActivityCreateReport(
            scope, editTarget, archive, reading, busy, context, store, pro, lettureLocali, replacingReadingId, syncManager,
            archiveNotice, selected, edit, consegnaLocale, consegnaAperta, batchQueue, batchIndex, batchSignature, batchOperator,
        )
        Surface(Modifier.fillMaxSize()) {
            // manual is true when ocrRaw is blank. The operator can be edited only outside a
            // batch, the same test that chooses operatore above.
            ReviewScreen(
                standard, reading, originals,
                onChange = { edit.value = it },
                onBack = {
                    edit.value = null
                    editTarget.value = null
                    replacingReadingId.value = null
                },
                signatureImage = batchSignature.value,
                busy = busy.value,
                onStandardUpdate = { s -> save(archive.value.copy(standards = archive.value.standards.map { if (it.id == s.id) s else it })) },
                gratuito = !pro,
                manual = reading.ocrRaw.isBlank(),
                onSave = { bytes -> createReport(bytes) },
                operatoreModificabile = batchQueue.value.isEmpty(),
            )
        }
    } else if (shown != null) {
        // The machine is looked up again by id in the current archive rather than taken from
        // selected, so saved edits and readings appear. If the client or machine is gone, nothing
        // is drawn and selected stays set.
        val (clientId, chosen) = shown
        val client = archive.value.clients.firstOrNull { it.id == clientId }
        val machine = client?.machines?.firstOrNull { it.id == chosen.id }
        if (client != null && machine != null) {
            Surface(Modifier.fillMaxSize()) {
                // Edit and clone share one helper and differ by its last argument, 0 or 1.
                // daConsegnare is true only without pro, for readings held in lettureLocali.
                MachineScreen(
                    client, machine, archive.value.standards, store,
                    onBack = { selected.value = null },
                    onManual = { standard ->
                        MainActivityKtExternalSyntheticLambda26(
                            clientId to machine, editTarget.untyped(), operatore.untyped(),
                            edit.untyped(), replacingReadingId.untyped(),
                        )(standard)
                    },
                    onEditReading = { MainActivityInspectionEdit(clientId, machine, replacingReadingId, editTarget, edit, 0)(it) },
                    onCloneReading = { MainActivityInspectionEdit(clientId, machine, replacingReadingId, editTarget, edit, 1)(it) },
                    onDeleteReading = { r -> eliminaLettura(lettureLocali, store, archive, syncManager, archiveNotice, clientId, machine.id, r) },
                    onRegenerate = { r ->
                        MainActivityRegeneratePdf(clientId, machine, scope, busy, archive, store, context, pro, syncManager, selected, archiveNotice)(r)
                    },
                    busy = busy.value,
                    daConsegnare = { r -> !pro && r.id in lettureLocali.tutte() },
                    onConsegnata = { r -> consegnaAperta.value = false; consegnaLocale.value = Triple(clientId, machine.id, r) },
                    onPhotosRead = PhotosReadLambda(
                        context, clientId, machine, store, archive, syncManager, archiveNotice, editTarget, quickCaptured,
                        batchOperator, operatore, edit,
                    ),
                )
            }
        }
    }
}
