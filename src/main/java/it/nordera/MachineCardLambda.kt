/*
 * Shows a card for one machine with a bold title built from manufacturer and model, the serial,
 * and the location only when it is not blank. It also shows the safety standard found in standards
 * by the machine's standardId. When manualUrl is non-blank, it adds a button that opens that link
 * in another app.
 */
package it.nordera

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import it.nordera.model.Machine
import it.nordera.model.SafetyStandard

@Composable
internal fun MachineCardLambda(machine: Machine, standards: List<SafetyStandard>, context: Context) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Blank parts are dropped before joining, so manufacturer "" and model "X1" give "X1"
            // without a leading space; if both are blank the title is empty.
            Text(text = listOf(machine.manufacturer, machine.model).filter { it.isNotBlank() }.joinToString(" "), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(text = "Seriale: ${machine.serial}")

            if (machine.location.isNotBlank()) {
                Text(text = "Reparto: ${machine.location}")
            }
            // A linear search where, with duplicate ids, the first entry wins; when nothing
            // matches, the next line shows the not-assigned text instead of a code and class.
            val standard = standards.firstOrNull { it.id == machine.standardId }
            androidx.compose.material3.Text(text = standard?.let { "Norma: ${it.code} • Classe ${it.machineClass}" } ?: "Norma: non assegnata, l’app la riconosce dalla fotografia", modifier = Modifier.testTag("machine_standard"))
            machine.manualUrl?.takeIf { it.isNotBlank() }?.let { url ->
                OutlinedButton(onClick = {
                    // A link that does not parse, or that no installed app opens, is reported
                    // instead of ending the app.
                    runCatching {
                        context.startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                            // The link is treated like a browser link: the category limits targets
                            // to apps that accept browsable intents, and clearing component and
                            // selector stops an intent: URI from naming a specific app component
                            // to start.
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        })
                    }.onFailure { Toast.makeText(context, "Impossibile aprire il manuale: link non valido o nessuna app per aprirlo", Toast.LENGTH_LONG).show() }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .testTag("machine_manual"), content = { androidx.compose.material3.Text("Apri manuale tecnico (link esterno)") })
            }
        }
    }
}
