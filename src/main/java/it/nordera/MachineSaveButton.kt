/*
 * Turns the dialog's form state into a Machine when Salva is tapped, or writes an error instead.
 * The click handler is remembered, keyed on every input, so it always reads the current holders.
 * It reads the values only at click time; the button is never disabled.
 */
package it.nordera

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.Attachment
import it.nordera.model.Machine

/**
 * Only the model is checked here; the other fields are trimmed and passed through as they are.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
@androidx.compose.runtime.Composable
internal fun MachineSaveButton(model : androidx.compose.runtime.MutableState<String>, serial : androidx.compose.runtime.MutableState<String>, error : androidx.compose.runtime.MutableState<String>, onSave : (existing:Machine?, machine:Machine) -> Unit, existing : Machine?, manufacturer : androidx.compose.runtime.MutableState<String>, location : androidx.compose.runtime.MutableState<String>, manualUrl : androidx.compose.runtime.MutableState<String>, photoId : androidx.compose.runtime.MutableState<String?>, addedPhoto : androidx.compose.runtime.MutableState<Attachment?>) {
    // The lambda is rebuilt whenever any of these state holders, callbacks or the existing machine
    // change identity.
    val saveMachine: () -> Unit = remember(model, serial, error, onSave, existing, manufacturer, location, manualUrl, photoId, addedPhoto) {
        {
            // A whitespace-only model also counts as blank and blocks saving.
            if (model.value.isBlank()) error.value = "Inserisci modello strumento."
            else {
                // Clears any earlier message before saving.
                error.value = ""
                // A new machine gets an empty id. photoAttachmentId prefers a non-blank photoId,
                // then the id of the attachment added in this session, then an empty string. For
                // example, a null photoId with an added attachment "p1" gives "p1".
                onSave(existing, Machine(
                    id = existing?.id ?: "",
                    manufacturer = manufacturer.value.trim(),
                    model = model.value.trim(),
                    serial = serial.value.trim(),
                    manualUrl = manualUrl.value.trim(),
                    photoAttachmentId = photoId.value.orEmpty().ifBlank { addedPhoto.value?.id ?: "" },
                    location = location.value.trim()
                ))
            }
        }

                }
    // Always enabled, so a blank model shows the error message on tap rather than greying out the
    // button.
    Button(
        onClick = saveMachine,
        modifier = Modifier.heightIn(min = 56.dp).testTag("save_machine"),
        content = { androidx.compose.material3.Text("Salva") }
    )
}
