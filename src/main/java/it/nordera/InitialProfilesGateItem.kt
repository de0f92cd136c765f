/*
 * Runs a two-step onboarding card inside a lazy list: it collects the supplier's details, then a
 * first client, and finally writes both to a file as encrypted JSON. The caller owns all state:
 * field values, the current step (0 or 1) and the error message. The composable only reads and
 * writes that state and recomposes when it changes. The next button checks the required name for
 * the current step and moves from step 0 to step 1. At step 1 it builds the payload, encrypts it
 * through the vault, writes it and then calls onComplete.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.security.SecureVault
import org.json.JSONObject
import java.io.File

@Composable
fun LazyItemScope.InitialProfilesGateItem(
    step: MutableIntState,
    providerName: MutableState<String>,
    providerAddress: MutableState<String>,
    providerVat: MutableState<String>,
    providerContact: MutableState<String>,
    clientName: MutableState<String>,
    clientAddress: MutableState<String>,
    clientVat: MutableState<String>,
    error: MutableState<String>,
    vault: SecureVault,
    onComplete: () -> Unit
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = Color(0xFF18263D)),
        modifier = Modifier.widthIn(max = 520.dp)
    ) {
        Column(
            Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Progress is (step + 1) / 2, so step 0 shows half the bar and step 1 shows the full
            // bar.
            LinearProgressIndicator(
                progress = { (step.intValue + 1) / 2f },
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = if (step.intValue == 0) "PASSO 1 DI 2" else "PASSO 2 DI 2",
                color = Lime,
                fontWeight = FontWeight.Bold
            )
            Text(
                if (step.intValue == 0) "Dati del fornitore" else "Primo cliente",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
            Text(
                if (step.intValue == 0) "Sono i dati della tua azienda che compariranno nei rapporti."
                else "Inserisci il cliente per iniziare. Potrai completare i campi più avanti."
            )
            // Supplier values stay in the caller's state while step 1 is shown, so pressing back
            // brings them back unchanged.
            if (step.intValue == 0) {
                SimpleField(providerName.value, { providerName.value = it }, "Nome dell'azienda *", "provider_name")
                SimpleField(providerAddress.value, { providerAddress.value = it }, "Indirizzo", "provider_address")
                SimpleField(providerVat.value, { providerVat.value = it }, "Partita IVA o Codice fiscale", "provider_vat")
                SimpleField(providerContact.value, { providerContact.value = it }, "Telefono o email", "provider_contact")
            } else {
                SimpleField(clientName.value, { clientName.value = it }, "Nome o ragione sociale *", "client_name")
                SimpleField(clientAddress.value, { clientAddress.value = it }, "Indirizzo o sede", "client_address")
                SimpleField(clientVat.value, { clientVat.value = it }, "Partita IVA o Codice fiscale", "client_vat")
            }
            // The message shows only while it is non-empty; advancing past step 0 and pressing
            // back both clear it.
            if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                if (step.intValue == 1) {
                    // The back button appears only at step 1; both buttons take weight 1f, so they
                    // split the row evenly.
                    OutlinedButton(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 58.dp),
                        onClick = {
                            step.intValue = 0
                            error.value = ""
                        }
                    ) { Text("Indietro") }
                }
                Button(
                    {
                        // isBlank rejects a name that is empty or only whitespace; every other
                        // field is optional and can be saved as an empty string.
                        if (step.intValue == 0 && providerName.value.isBlank()) {
                            error.value = "Scrivi il nome della tua azienda"
                        } else if (step.intValue == 0) {
                            error.value = ""
                            step.intValue = 1
                        } else if (clientName.value.isBlank()) {
                            error.value = "Scrivi il nome del cliente"
                        } else {
                            // Resulting shape:
                            // {"provider":{"name","address","vat","contact"},"client":{"name","address","vat"}},
                            // with each value stored exactly as typed, not trimmed.
                            val payload = JSONObject()
                                .put(
                                    "provider",
                                    JSONObject()
                                        .put("name", providerName.value)
                                        .put("address", providerAddress.value)
                                        .put("vat", providerVat.value)
                                        .put("contact", providerContact.value)
                                )
                                .put(
                                    "client",
                                    JSONObject()
                                        .put("name", clientName.value)
                                        .put("address", clientAddress.value)
                                        .put("vat", clientVat.value)
                                )
                                .toString()
                            // The onboarding profiles are stored encrypted in the app's private vault directory.
                            val vaultDirectory = File(vault.context.filesDir, "vault").apply { mkdirs() }
                            // mkdirs on the line above makes sure the directory exists first;
                            // writeBytes replaces any earlier onboarding.bin, and Kotlin's
                            // toByteArray encodes the JSON as UTF-8 before encryption.
                            File(vaultDirectory, "onboarding.bin").writeBytes(vault.encrypt(payload.toByteArray()))
                            // This runs only after encrypt and writeBytes return; if either
                            // throws, the exception leaves the click handler and onboarding is not
                            // reported as complete.
                            onComplete()
                        }
                    },
                    modifier = Modifier.weight(1f).heightIn(min = 58.dp).testTag("onboarding_next")
                ) { OnboardingNextLabel(step) }
            }
        }
    }
}
