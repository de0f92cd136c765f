/*
 * Sets up the machine form's state, remembered for the dialog's lifetime, and passes it to
 * MachineEditor. Text fields are seeded once from existing. The photo is tracked in three holders:
 * photoId, the id the form refers to; addedPhoto, an attachment imported in this session and not
 * yet saved; and photoBitmap, a fallback preview. Saving clears addedPhoto before onSave.
 * Discarding hands addedPhoto to removePhoto first, then onDismiss.
 */
package it.nordera

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.model.Attachment
import it.nordera.model.Machine
import java.util.UUID

/**
 * Adds (existing null) or edits a machine: the MachineEditor form, with the photo picked from a
 * file and imported as an attachment (importPhoto). onSave gets the machine as edited; a photo
 * added and then abandoned is handed to removePhoto.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MachineEditorDialog(
    existing: Machine?,
    onDismiss: () -> Unit,
    onSave: (Machine?, Machine) -> Unit,
    importPhoto: (Uri) -> Attachment?,
    removePhoto: (Attachment) -> Unit,
    photoBytes: (String) -> ByteArray?,
) {
    // Kinds 0 to 4 give manufacturer, model, serial, location and manualUrl, each starting empty
    // when existing is null. Being remembered without keys, later changes to existing do not reset
    // what was typed.
    val manufacturer = remember { MachineFieldStateSupplier(existing, 0)() as MutableState<String> }
    val model = remember { MachineFieldStateSupplier(existing, 1)() as MutableState<String> }
    val serial = remember { MachineFieldStateSupplier(existing, 2)() as MutableState<String> }
    val location = remember { MachineFieldStateSupplier(existing, 3)() as MutableState<String> }
    val manual = remember { MachineFieldStateSupplier(existing, 4)() as MutableState<String> }
    val error = remember { mutableStateOf("") }
    // A blank stored id becomes null, so the form offers "Scatta fotografia" and no Remove button.
    val photoId = remember { mutableStateOf(existing?.photoAttachmentId?.takeIf { it.isNotBlank() }) }
    val addedPhoto = remember { mutableStateOf<Attachment?>(null) }
    // This preview is drawn only when no bitmap comes from photoId.
    val photoBitmap = remember { mutableStateOf<android.graphics.Bitmap?>(null) }
    // GetContent yields null when nothing is picked; the Uri or null goes to the handler together
    // with both photo states, importPhoto, error and removePhoto.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        MainActivityKtExternalSyntheticLambda26(
            2, addedPhoto as MutableState<Any?>, photoId as MutableState<Any?>, importPhoto, error, removePhoto,
        )(it)
    }
    // Decoded again only when the id changes; a null id, missing bytes or undecodable data gives
    // null.
    val photo = photoId.value?.let { id -> remember(id) { photoBytes(id)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } } }
    // Built on every composition; mode 0 hands over the unsaved attachment, clears it, then
    // dismisses. Both outside taps and Annulla use it.
    val discard = MachineEditorDiscardAction(0, onDismiss, removePhoto, addedPhoto)
    // The remove callback deletes only the attachment imported here whose id matches the path. A
    // stored photo of an existing machine is just unlinked from photoId, and its file is kept.
    AlertDialog(
        onDismissRequest = { discard() },
        title = { MachineTitleText(0, existing)() },
        text = {
            MachineEditor(
                manufacturer, model, error, serial, location, manual, photo ?: photoBitmap.value, photoLauncher, photoBitmap,
                { id -> addedPhoto.value?.takeIf { it.id == id }?.let(removePhoto); addedPhoto.value = null },
                photoId,
            )
        },
        confirmButton = {
            MachineSaveButton(model, serial, error, { old, machine ->
                addedPhoto.value = null
                // Cleared before onSave, so a discard afterwards cannot remove the attachment the
                // saved machine now points to.
                onSave(old, machine)
            }, existing, manufacturer, location, manual, photoId, addedPhoto)
        },
        dismissButton = {
            TextButton({ discard() }, Modifier.testTag("cancel_machine")) { androidx.compose.material3.Text("Annulla") }
        },
    )
}

/**
 * The machine that the editor's result stores: an edited machine keeps its id, readings, standard
 * and audit; a new one gets a new id.
 */
fun savedMachine(existing: Machine?, edited: Machine): Machine =
    existing?.copy(
        manufacturer = edited.manufacturer,
        model = edited.model,
        serial = edited.serial,
        location = edited.location,
        manualUrl = edited.manualUrl,
        photoAttachmentId = edited.photoAttachmentId,
    ) ?: edited.copy(id = UUID.randomUUID().toString())
