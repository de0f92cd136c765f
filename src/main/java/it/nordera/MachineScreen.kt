/*
 * Lays out a machine's screen and the state behind its readings. The remembered holders at the top
 * are shared with the launcher handlers, the content rows and two dialogs. The document scanner,
 * the camera and multi-file picking each feed their result into a handler that also receives
 * standards, machine, reading, scanError and onPhotosRead. The camera path collects pages one at a
 * time, and a prompt after each offers another photo or starting the read. Manual entry first asks
 * for an active standard, then calls onManual.
 */
package it.nordera

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.internal.zzb
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard

/**
 * A machine's screen: its details and photo, the reading actions (photos of the display through
 * the document scanner or the camera, images from files, entry by hand) and its inspections.
 * Photos read well go to onPhotosRead with the inspection they gave; a standard chosen for a
 * reading by hand goes to onManual.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MachineScreen(
    client: Client,
    machine: Machine,
    standards: List<SafetyStandard>,
    store: ArchiveStore,
    onBack: () -> Unit,
    onManual: (SafetyStandard) -> Unit,
    onEditReading: (Inspection) -> Unit,
    onCloneReading: (Inspection) -> Unit,
    onDeleteReading: (Inspection) -> Unit,
    onRegenerate: (Inspection) -> Unit,
    busy: String,
    daConsegnare: (Inspection) -> Boolean,
    onConsegnata: (Inspection) -> Unit,
    onPhotosRead: (Inspection, List<Uri>) -> Unit,
) {
    // Used by the result handlers, the content rows and captureQuickPage.
    val context = LocalContext.current
    // While true, the progress notice is shown and the file-picking button is disabled.
    val reading = remember { mutableStateOf(false) }
    // A null or blank value hides the error row.
    val scanError = remember { mutableStateOf<String?>(null) }
    // Photos taken so far; the prompt's title shows their count.
    val capturedPhotos = remember { mutableStateOf<List<Uri>>(emptyList()) }
    // Passed both to the camera handler and to captureQuickPage, which take the next shot.
    val pendingPhoto = remember { mutableStateOf<Uri?>(null) }
    // Shows the "another photo or read" dialog below.
    val morePhotoPrompt = remember { mutableStateOf(false) }
    // Shared by every inspection row through MachineItemContent.
    val espansa = remember { mutableStateOf<String?>(null) }
    // Set by the manual-entry action and cleared by any choice or cancel in the picker.
    val choosingStandard = remember { mutableStateOf(false) }
    // Default scanner options; remembered so that recompositions reuse one client.
    val scanClient = remember { GmsDocumentScanning.getClient(GmsDocumentScannerOptions.Builder().build()) }
    // The scanner's activity result goes to the constructor that takes scanError second. The
    // gallery uses the one that takes the standards second.
    val scanLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        MachineScanHandler(context, scanError, standards, machine, reading, onPhotosRead)(it)
    }
    // TakePicture reports success as a Boolean; mode 0 ties it to pendingPhoto, capturedPhotos and
    // the prompt flag.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        CaptureResultLambda(pendingPhoto, capturedPhotos, morePhotoPrompt, context, 0)(it)
    }
    // An empty list, as when picking is cancelled, starts no reading.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        if (it.isNotEmpty()) MachineScanHandler(context, standards, machine, reading, scanError, onPhotosRead)(it)
    }
    // Manufacturer and model are joined with a space and trimmed; a blank manufacturer with model
    // "X1" gives "X1", and both blank give an empty title.
    Scaffold(topBar = { SimpleBackBar(listOf(machine.manufacturer, machine.model).joinToString(" ").trim(), onBack) }) { padding ->
        MachineScreenContent(
            machine, standards, context, scanClient, scanLauncher, camera, gallery, { choosingStandard.value = true },
            daConsegnare, onEditReading, onCloneReading, client, store, onConsegnata, onRegenerate, busy, onDeleteReading,
            capturedPhotos, scanError, pendingPhoto, reading, espansa,
        )(padding)
    }
    // CaptureResultLambda receives morePhotoPrompt, which is how this dialog is raised after a
    // shot.
    if (morePhotoPrompt.value) {
        // After each photo: another page of the display, or read what was taken.
        AlertDialog(
            onDismissRequest = { morePhotoPrompt.value = false },
            title = { Text("Foto acquisite: ${capturedPhotos.value.size}") },
            text = { Text("Scatta un’altra pagina del display oppure avvia la lettura.") },
            confirmButton = {
                Button(
                    onClick = MachineScreenLambda(morePhotoPrompt, capturedPhotos, context, standards, machine, reading, scanError, onPhotosRead),
                    modifier = Modifier.testTag("start_reading"),
                ) { Text("Avvia la lettura") }
            },
            dismissButton = {
                TextButton({
                    // The prompt is closed before the camera opens, so it is not left behind the
                    // camera screen.
                    morePhotoPrompt.value = false
                    captureQuickPage(context, camera, pendingPhoto)
                }, Modifier.testTag("another_photo")) { Text("Altra foto") }
            },
        )
    }
    // The manual-entry standard picker.
    if (choosingStandard.value) {
        AlertDialog(
            onDismissRequest = { choosingStandard.value = false },
            title = { Text("Quale norma?") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Inactive standards are left out; with none active, the dialog holds only
                    // Annulla.
                    standards.filter { it.active }.forEach { standard ->
                        Text(
                            "${standard.code} • Classe ${standard.machineClass}",
                            Modifier.fillMaxWidth().clickable {
                                // The picker is closed before onManual runs, so it is gone
                                // whatever that callback does next.
                                choosingStandard.value = false
                                onManual(standard)
                            }.padding(12.dp).testTag("manual_standard_${standard.id}"),
                        )
                    }
                }
            },
            confirmButton = { TextButton({ choosingStandard.value = false }) { Text("Annulla") } },
        )
    }
}

/** The rows of the machine screen: details, reading actions, photo, notices, then the inspections. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.machineScreenItems(
    machine: Machine,
    standards: List<SafetyStandard>,
    context: Context,
    scanClient: zzb,
    scanLauncher: ManagedActivityResultLauncher<*, *>,
    camera: ManagedActivityResultLauncher<*, *>,
    gallery: ManagedActivityResultLauncher<*, *>,
    onManual: () -> Unit,
    daConsegnare: (Inspection) -> Boolean,
    onEdit: (Inspection) -> Unit,
    onClone: (Inspection) -> Unit,
    client: Client,
    store: ArchiveStore,
    onConsegnata: (Inspection) -> Unit,
    onRegenerate: (Inspection) -> Unit,
    busy: String,
    onDelete: (Inspection) -> Unit,
    capturedPhotos: MutableState<List<Uri>>,
    scanError: MutableState<String?>,
    pendingPhoto: MutableState<Uri?>,
    reading: MutableState<Boolean>,
    espansa: MutableState<String?>,
) {
    // Machine details card.
    item { MachineCardLambda(machine, standards, context) }
    // The star-projected launchers are cast to their input types here: IntentSenderRequest for the
    // scanner and Uri for the camera.
    item {
        ScanButtonItemContent(
            context, scanClient, scanLauncher as ManagedActivityResultLauncher<androidx.activity.result.IntentSenderRequest, *>,
            camera as ManagedActivityResultLauncher<Uri, *>, capturedPhotos, scanError, pendingPhoto, reading,
        )
    }
    // The stored photo and the button for choosing image files.
    item { MachineScreenPhotoSection(machine, store, gallery, reading) }
    // Kind 0 is the manual-entry action, given reading so it can reflect a read in progress.
    item { MachineScreenItem(onManual, reading, 0)() }
    // Added only while a read runs, so the rows below shift while it is shown.
    if (reading.value) item { FlagNotice() }
    // Only a non-blank message gets a row; ScanErrorItem relies on this.
    if (!scanError.value.isNullOrBlank()) item { ScanErrorItem(scanError) }
    // The heading is always shown, even with no inspections.
    item { ReadingsSection() }
    if (machine.readings.isEmpty()) item { EmptyReadingsCard() }
    // The list is captured once for this build of the rows; the key and content lambdas index into
    // it.
    val readings = machine.readings
    // Keying by id keeps each row's state with its inspection when the list changes, so ids must
    // be unique, since the lazy list rejects duplicate keys. The shared content type lets rows
    // reuse each other's compositions.
    items(readings.size, key = { readings[it].id }, contentType = { "reading" }) { index ->
        MachineItemContent(readings, espansa, onEdit, onClone, daConsegnare, onConsegnata, onRegenerate, busy, client, store, context, onDelete)(this, index)
    }
}

/** The machine's photo, and the button that reads display images chosen from files. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MachineScreenPhotoSection(machine: Machine, store: ArchiveStore, gallery: ManagedActivityResultLauncher<*, *>, reading: MutableState<Boolean>) {
    // Photo first, then the picking button.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Bytes are loaded only when the attachment id changes; a null or blank id gives null
        // without touching the store.
        val bytes = remember(machine.photoAttachmentId) { machine.photoAttachmentId?.takeIf { it.isNotBlank() }?.let(store::attachmentBytes) }
        // Decoding is redone only for new bytes; undecodable data yields null and no card.
        val bitmap = remember(bytes) { bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() } }
        if (bitmap != null) {
            Card(Modifier.fillMaxWidth()) {
                // Capped at 260 dp tall and scaled to Fit, so a tall photo is shown whole rather
                // than cropped.
                Image(bitmap, "Fotografia dello strumento", Modifier.fillMaxWidth().heightIn(max = 260.dp).testTag("machine_screen_photo"), contentScale = ContentScale.Fit)
            }
        }
        // Disabled during a read, so a second read cannot start from files while one runs.
        OutlinedButton(
            onClick = { (gallery as ManagedActivityResultLauncher<String, *>).launch("image/*") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 58.dp).testTag("choose_images"),
            enabled = !reading.value,
        ) { Text("Scegli immagini") }
    }
}

/** Shown while the photos are being read. */
@Composable
fun FlagNotice() {
    // Tagged so that tests can see a read in progress.
    Column(Modifier.fillMaxWidth().testTag("reading_in_progress"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Lettura del display in corso…", fontWeight = FontWeight.Bold)
        // Without a progress value, this is the indeterminate bar.
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}

/** Why the last photos gave no reading. */
@Composable
fun ScanErrorItem(scanError: MutableState<String?>) {
    // orEmpty covers the nullable type; callers add this row only for a non-blank message.
    Text(scanError.value.orEmpty(), color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold, modifier = Modifier.testTag("scan_error"))
}

/** Heading of the machine's inspections. */
@Composable
fun ReadingsSection() {
    // Plain heading of the inspections list.
    Text("Verifiche", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

/** Shown while the machine has no inspection. */
@Composable
fun EmptyReadingsCard() {
    // Tells the user both ways to create the first inspection.
    Card(Modifier.fillMaxWidth()) {
        Text("Nessuna verifica: fotografa il display dello strumento o inserisci i valori a mano.", Modifier.padding(16.dp))
    }
}

/** A title with the way back. */
@Composable
fun SimpleBackBar(title: String, onBack: () -> Unit) {
    // The icon and title are centred vertically on one row.
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 48 dp box keeps the touch target usable; tagged "back" for tests.
        IconButton(onClick = onBack, modifier = Modifier.size(48.dp).testTag("back")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
        }
        // A single line, so a long manufacturer and model are cut off rather than wrapped.
        Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}
