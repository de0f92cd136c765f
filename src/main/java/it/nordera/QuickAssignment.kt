package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Chooses the client and machine that captured pages (or a manual reading) belong to. In manual
 * mode the machines of every client are listed, grouped, with a search field; otherwise a client is
 * chosen first and then one of its machines.
 */
@Composable
fun QuickAssignmentDialog(
    clients: List<Client>,
    onDismiss: () -> Unit,
    onClientSelected: (Client?) -> Unit,
    onSelected: (Client, Machine) -> Unit,
    manual: Boolean = false,
) {
    val selectedClient = remember { mutableStateOf<Client?>(null) }
    val searchQuery = remember { mutableStateOf("") }
    val homeState = remember { mutableStateOf(HomeNotificationState()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        // QuickAssignmentTitle's text (ReviewScreenBarContent).
        title = { Text(if (selectedClient.value == null && !manual) "A quale cliente?" else "Quale strumento?") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (manual && selectedClient.value == null) {
                    SimpleField(searchQuery.value, { searchQuery.value = it }, "Cerca cliente o strumento", "quick_search")
                }
                LazyColumn(
                    Modifier.fillMaxWidth().heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = QuickAssignmentLazyContent(
                        selectedClient, searchQuery, homeState, clients,
                        { selectedClient.value = it; onClientSelected(it) }, onSelected, manual,
                    ),
                )
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onDismiss) { Text("Annulla") } },
    )
}

/**
 * A new reading of [machine] on its standard by [operator], begun as a reading by hand on the
 * machine screen (one blank value per field of the standard), with the captured [images].
 */
private fun newReading(archive: ArchiveData, machine: Machine, operator: String, images: List<String>): Inspection {
    val standardId = machine.standardId ?: archive.standards.firstOrNull()?.id.orEmpty()
    val standard = archive.standards.firstOrNull { it.id == standardId }
        ?: return Inspection(
            id = UUID.randomUUID().toString(),
            date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
            standardId = standardId,
            values = emptyList(),
            imageNames = images,
            status = "DA CONTROLLARE",
            ocrRaw = "",
            operatorName = operator,
        )
    val reading = mutableStateOf<Any?>(null)
    MainActivityKtExternalSyntheticLambda26(
        machine to standard, mutableStateOf(null), mutableStateOf(operator), reading, mutableStateOf(null),
    )(standard)
    return (reading.value as Inspection).copy(imageNames = images)
}

/**
 * The captured pages go to the chosen machine: each page becomes an attachment of the archive,
 * and a new reading with those images opens in review. A page that cannot be read is reported
 * and the others are kept.
 */
fun processQuickImages(
    context: Context,
    preferences: SharedPreferences,
    quickUris: MutableState<List<Uri>>,
    quickAssigning: MutableState<Boolean>,
    archive: MutableState<ArchiveData>,
    store: ArchiveStore,
    syncManager: SharedSyncManager,
    archiveNotice: MutableState<String?>,
    editTarget: MutableState<Pair<String, Machine>?>,
    operatorePredefinito: MutableState<String>,
    edit: MutableState<Inspection?>,
    client: Client,
    machine: Machine,
) {
    quickAssigning.value = false
    recordClientUse(preferences, client.id)
    val images = quickUris.value.mapNotNull { uri ->
        runCatching { store.importAttachment(uri, "FOTO").id }
            .onFailure { archiveNotice.value = "Pagina non leggibile: ${it.message}" }
            .getOrNull()
    }
    quickUris.value = emptyList()
    editTarget.value = client.id to machine
    edit.value = newReading(archive.value, machine, operatorePredefinito.value, images)
}

/** Manual assignment: the chosen machine becomes the target of a reading entered by hand. */
fun beginManualReading(
    preferences: SharedPreferences,
    manualAssigning: MutableState<List<Pair<String, ByteArray>>?>,
    manualTarget: MutableState<Pair<Client, Machine>?>,
    client: Client,
    machine: Machine,
) {
    manualAssigning.value = null
    recordClientUse(preferences, client.id)
    manualTarget.value = client to machine
}

/** The manual reading of the machine chosen in manual assignment opens in review, with no images. */
fun startManualReading(
    archive: ArchiveData,
    operator: String,
    manualTarget: MutableState<Pair<Client, Machine>?>,
    editTarget: MutableState<Pair<String, Machine>?>,
    edit: MutableState<Inspection?>,
) {
    val (client, machine) = manualTarget.value ?: return
    manualTarget.value = null
    editTarget.value = client.id to machine
    edit.value = newReading(archive, machine, operator, emptyList())
}

/**
 * Deletes a saved inspection: it leaves its machine (the archive is saved), its images, PDF,
 * markdown and signature leave the store and the client's attachments, and so does its local mark.
 */
fun eliminaLettura(
    locali: it.nordera.licenza.LettureLocali,
    store: ArchiveStore,
    archive: MutableState<ArchiveData>,
    manager: SharedSyncManager,
    notice: MutableState<String?>,
    clientId: String,
    machineId: String,
    lettura: Inspection,
) {
    val data = archive.value
    fun Inspection.attachmentIds() = imageNames + listOfNotNull(pdfAttachmentId, markdownAttachmentId, signatureAttachmentId)
    // A clone names the images of the reading it was made from: what another reading names stays.
    val named = data.clients.flatMap { it.machines }.flatMap { it.readings }.filter { it.id != lettura.id }
        .flatMapTo(HashSet()) { it.attachmentIds() }
    val ids = lettura.attachmentIds().filter { it.isNotBlank() && it !in named }
    persist(manager, archive, store, notice, data.copy(clients = data.clients.map { client ->
        if (client.id != clientId) client else client.copy(
            attachments = client.attachments.filterNot { it.id in ids },
            machines = client.machines.map { machine ->
                if (machine.id != machineId) machine else machine.copy(readings = machine.readings.filterNot { it.id == lettura.id })
            },
        )
    }))
    ids.forEach { store.deleteAttachment(it) }
    locali.scrivi(LinkedHashSet(locali.tutte() - lettura.id))
}
