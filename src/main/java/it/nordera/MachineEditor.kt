/*
 * Builds two Compose pieces that read and write state owned by the caller through MutableState
 * parameters. ConsegnaActions either closes the local delivery dialog or passes all the shared
 * archive and selection state to eliminaConsegnaLocale. MachineEditor binds its text fields to the
 * machine's state and shows the current photo, or a hint when there is none. It also opens an
 * image picker and clears the photo state when the photo is removed.
 */
package it.nordera

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.licenza.LettureLocali
import it.nordera.model.Inspection

// Buttons of the local delivery dialog: close, and delete the delivery when it is open.
@Composable
internal fun ConsegnaActions(
    store: ArchiveStore,
    syncManager: SharedSyncManager,
    lettureLocali: LettureLocali,
    clientId: String,
    machineId: String,
    lettura: Inspection,
    consegnaLocale: MutableState<Triple<String, String, Inspection>?>,
    archive: MutableState<it.nordera.data.ArchiveData>,
    archiveNotice: MutableState<String?>,
    selected: MutableState<Pair<String, it.nordera.model.Machine>?>,
    consegnaAperta: MutableState<Boolean>
) {
    // Setting consegnaLocale to null is the only way Annulla closes the dialog, so the dialog's
    // visibility must depend on that state.
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        TextButton({ consegnaLocale.value = null }) { Text("Annulla") }
        // Elimina can be pressed only while consegnaAperta is true; every other state change is
        // left to eliminaConsegnaLocale.
        OutlinedButton(
            { eliminaConsegnaLocale(clientId, machineId, lettura, lettureLocali, store, archive, syncManager, archiveNotice, selected, consegnaLocale) },
            Modifier.testTag("consegna_elimina"),
            enabled = consegnaAperta.value,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
        ) { Text("Elimina") }
    }
}

/**
 * Renders the machine form from the caller's states and writes each edit straight back to them, so
 * the caller reads the final values from the same MutableStates. The photo shown comes from the
 * photo parameter, while the photo buttons read and clear photoPath and photoBitmap.
 */
@Composable
internal fun MachineEditor(
    manufacturer: MutableState<String>,
    model: MutableState<String>,
    error: MutableState<String>,
    serial: MutableState<String>,
    location: MutableState<String>,
    manual: MutableState<String>,
    photo: Bitmap?,
    photoLauncher: ManagedActivityResultLauncher<String, Uri?>,
    photoBitmap: MutableState<Bitmap?>,
    onRemovePhoto: (String?) -> Unit,
    photoPath: MutableState<String?>
) {
    Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("Modello e seriale aiutano a riconoscere subito lo strumento.")
        SimpleField(manufacturer.value, { manufacturer.value = it }, "Marca", "editor_machine_manufacturer")
        // Editing model or serial resets error to an empty string, which hides the message at the
        // bottom until the caller sets a new one.
        SimpleField(model.value, { model.value = it; error.value = "" }, "Modello *", "editor_machine_model")
        SimpleField(serial.value, { serial.value = it; error.value = "" }, "Numero seriale *", "editor_machine_serial")
        SimpleField(location.value, { location.value = it }, "Reparto o posizione", "editor_machine_location")
        SimpleField(manual.value, { manual.value = it }, "Link al manuale", "editor_machine_manual")
        Text("Fotografia dello strumento", fontWeight = FontWeight.Bold)
        photo?.let {
            Card(Modifier.fillMaxWidth()) { Image(it.asImageBitmap(), null, Modifier.fillMaxWidth()) }
        } ?: Text("Nessuna fotografia: aiuta a riconoscere lo strumento in reparto.", style = MaterialTheme.typography.bodyMedium)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The photo is picked as an image file; its Uri goes through the attachment import.
            OutlinedButton({ photoLauncher.launch("image/*") }, Modifier.weight(1f).heightIn(min = 56.dp).testTag("editor_machine_photo")) {
                // The label follows photoPath, not photo, so a saved path with no loaded bitmap
                // still reads "Cambia fotografia".
                Text(if (photoPath.value == null) "Scatta fotografia" else "Cambia fotografia")
            }
            // Rimuovi appears only when a photo path exists, so onRemovePhoto always gets a
            // non-null path from this button.
            if (photoPath.value != null) {
                TextButton(
                    {
                        // onRemovePhoto has to run before photoPath is cleared; if the order were
                        // reversed, it would receive null instead of the path to remove.
                        onRemovePhoto(photoPath.value)
                        photoBitmap.value = null
                        photoPath.value = null
                    },
                    Modifier.heightIn(min = 56.dp)
                ) { Text("Rimuovi") }
            }
        }
        // A blank or whitespace-only error shows nothing, so any message the caller wants
        // displayed must contain visible text.
        if (error.value.isNotBlank()) Text(error.value, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
    }
}
