package it.nordera

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.model.Client
import it.nordera.model.Machine

/** What the all-machines screen hands on for a batch of inspections. */
enum class Batch { ALL }

/**
 * The Machines tab: every machine of every client, with its photo; a tap opens it, the pencil
 * edits it. "Esegui su tutti gli strumenti" starts selecting (every machine preselected), and the
 * selected machines go on to a batch of inspections.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AllMachinesScreen(
    clients: List<Client>,
    modifier: Modifier,
    onOpenMachine: (HomeMachineRow) -> Unit,
    onEditMachine: (HomeMachineRow) -> Unit,
    onDocumentExtracted: (BatchReadingDraft) -> Unit,
    onTemplateExtracted: () -> Unit,
    onImportTemplate: () -> Unit,
    onAttachmentBytes: (String) -> ByteArray?,
    onImportMultiple: () -> Unit,
) {
    val currentClients = rememberUpdatedState(clients)
    val rows = remember { derivedStateOf { currentClients.value.flatMap { c -> c.machines.map { HomeMachineRow(c, it) } } } }
    val selecting = remember { mutableStateOf(false) }
    val selectedIds = remember { mutableStateListOf<String>() }
    val photoBytes: (Machine) -> ByteArray? = remember(onAttachmentBytes) { { m -> m.photoAttachmentId?.takeIf { it.isNotBlank() }?.let(onAttachmentBytes) } }
    LazyColumn(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Text("Strumenti", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            val count = rows.value.size
            Text("$count " + if (count == 1) "strumento" else "strumenti", style = MaterialTheme.typography.bodyMedium)
        }
        if (rows.value.isEmpty()) {
            item { Text("Nessuno strumento: aggiungilo dalla scheda di un cliente.", style = MaterialTheme.typography.bodyMedium) }
        } else {
            item { AllMachinesBatchContent(rows, {}, selecting, selectedIds) }
        }
        if (selecting.value && selectedIds.isNotEmpty()) {
            item {
                Button(
                    onClick = {
                        val queue = rows.value.filter { it.machine.id in selectedIds }.map { it.client.id to it.machine.id }
                        selecting.value = false
                        selectedIds.clear()
                        onDocumentExtracted(queue)
                    },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("machines_batch_start"),
                ) { Text("Verifica i selezionati (${selectedIds.size})") }
            }
        }
        val shown = rows.value
        val pairs = shown.map { it.client to it.machine }
        items(pairs.size, key = { pairs[it].second.id }) { index ->
            val row = shown[index]
            AllMachinesItem(pairs, index, selecting, { onOpenMachine(row) }, selectedIds, photoBytes, { onEditMachine(row) })
        }
    }
}

/** The card body of one machine in the all-machines list. */
@Composable
internal fun ColumnScope.AllMachinesCardContent(
    client: Client,
    machine: Machine,
    selecting: MutableState<Boolean>,
    selectedIds: SnapshotStateList<String>,
    onMachine: (Machine) -> Unit,
    photoBytes: (Machine) -> ByteArray?,
    onEditMachine: (Machine) -> Unit,
) {
    MachineListItemContent(onMachine, selecting, client, selectedIds, onEditMachine, machine, photoBytes)
}

/** The machine's name as a list headline: manufacturer and model, one line. */
@Composable
fun MachineTitle(machine: Machine, fullWidth: Boolean = false) {
    Text(
        listOf(machine.manufacturer, machine.model).joinToString(" ").trim(),
        modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}

/** Client, serial and location of a machine, under its name. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MachineHomeCategories(client: Client, machine: Machine, selectable: Boolean) {
    Text(
        listOf(client.name, "Seriale: ${machine.serial}", machine.location).filter { it.isNotBlank() }.joinToString(" • "),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The machine's photo as a round avatar, or a tool icon where it has none. */
@Composable
fun HomeImageAvatar(photoBytes: (Machine) -> Any?, machine: Machine) {
    MachineThumbnail(machine, null, photoBytes)
}

/** The machine's photo in a small circle; a tap (when given) reports the machine. */
@Composable
fun MachineThumbnail(machine: Machine, onClick: ((Machine) -> Unit)?, photoBytes: (Machine) -> Any? = { null }) {
    val bytes = photoBytes(machine) as? ByteArray
    val bitmap = remember(bytes) { bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() } }
    val modifier = Modifier.size(48.dp).clip(CircleShape).testTag("machine_photo_${machine.id}")
        .let { m -> if (onClick != null) m.clickable { onClick(machine) } else m }
    if (bitmap != null) Image(bitmap, "Foto di ${machine.model}", modifier, contentScale = ContentScale.Crop)
    else Icon(Icons.Outlined.Build, contentDescription = null, modifier = modifier.padding(10.dp))
}
