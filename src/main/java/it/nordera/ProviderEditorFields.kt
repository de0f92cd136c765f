/*
 * Two composables share caller-owned MutableState holders for a provider's name, address, VAT and
 * contact, plus an error string. ProviderEditorFields binds text inputs to those holders and shows
 * the letterhead button and status for the provider passed in. ProviderEditorSaveButton reads the
 * same holders on click and either sets an error or hands onSave an updated copy of that provider.
 * Any error it sets appears in the error row that ProviderEditorFields renders.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.nordera.model.FlexibleField
import it.nordera.model.Provider

@Composable
internal fun ProviderEditorSaveButton(
    onSave: (Provider) -> Unit,
    existing: Provider,
    name: MutableState<String>,
    address: MutableState<String>,
    vat: MutableState<String>,
    contact: MutableState<String>,
    error: MutableState<String>
) {
    Button(
        onClick = {
            if (name.value.isBlank()) {
                // A name made only of whitespace also blocks saving.
                error.value = "Inserisci la ragione sociale"
            } else {
                // copy keeps every other property of existing, including logo. The fields list is
                // rebuilt from the three inputs, and only the name is trimmed, so "  X  " is saved
                // as "X".
                onSave(
                    existing.copy(
                        name = name.value.trim(),
                        fields = listOf(
                            FlexibleField("address", "Indirizzo", address.value, true, true),
                            FlexibleField("vat", "P. IVA / C.F.", vat.value, true, true),
                            FlexibleField("contact", "Telefono o email", contact.value, true, true),
                        )
                    )
                )
            }
        }
    ) { Text("Salva fornitore") }
}

@Composable
internal fun ProviderEditorFields(
    existing: Provider,
    name: MutableState<String>,
    address: MutableState<String>,
    vat: MutableState<String>,
    contact: MutableState<String>,
    onLoadLogo: () -> Unit,
    error: MutableState<String>
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Questi dati e la carta intestata del fornitore vengono usati nella testata dei PDF.")
        // Only editing the name clears the error, since the save button only reports a blank name.
        SimpleField(name.value, { name.value = it; error.value = "" }, "Ragione sociale *", "provider_edit_name")
        SimpleField(address.value, { address.value = it }, "Indirizzo", "provider_edit_address")
        SimpleField(vat.value, { vat.value = it }, "P. IVA / C.F.", "provider_edit_vat")
        SimpleField(contact.value, { contact.value = it }, "Telefono o email", "provider_edit_contact")
        OutlinedButton(onClick = onLoadLogo, modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp)) {
            // This label follows existing.logo, so it changes only when the caller passes in a
            // Provider with a different logo.
            Text(if (existing.logo == null) "Carica carta intestata" else "Sostituisci carta intestata")
        }
        Text(
            if (existing.logo == null) "Nessuna carta intestata configurata." else "Carta intestata configurata e pronta per i PDF.",
            style = MaterialTheme.typography.bodySmall
        )
        // The error row appears only while the message is non-blank.
        if (error.value.isNotBlank()) {
            Text(
                error.value,
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}
