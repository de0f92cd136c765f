/*
 * Draws the import instructions and their two actions, a template download and a file upload,
 * choosing client or instrument behaviour from quale. The launchers are passed in, so picked files
 * and saved templates come back to the caller's result handlers. Two helpers for a save button and
 * a height-bounded preview list sit alongside.
 */
package it.nordera

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun ImportInstructions(
    quale: Importazione,
    clientTemplateSaver: ManagedActivityResultLauncher<String, Uri?>,
    clientImporter: ManagedActivityResultLauncher<Array<String>, Uri?>,
    templateImporter: ManagedActivityResultLauncher<Array<String>, Uri?>,
    importazione: MutableState<Importazione?>,
    templateDialog: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        Text(if (quale == Importazione.CLIENTI) "Scarica il modulo, compilalo con Excel o Fogli Google e ricaricalo. La prima riga spiega le colonne, la seconda è un esempio e non viene importata." else "Scarica il modulo, compilalo e ricaricalo. Gli strumenti vengono associati al cliente indicato; se non esiste, viene creato.")
        Button(
            onClick = {
                if (quale == Importazione.CLIENTI) {
                    // Launches the saver with the name returned by templateName, which fills in
                    // the suggested file name.
                    clientTemplateSaver.launch(templateName(TemplateKind.CLIENTI))
                } else {
                    // The instrument template is chosen in a separate dialog
                    importazione.value = null
                    templateDialog.value = true
                }
            },
            modifier = Modifier.fillMaxWidth().heightIn(min = 58.dp).testTag("scarica_modulo"),
        ) { Text("Scarica modulo") }
        // Both buttons set importazione to null before their next step, so the chosen import kind
        // is reset whichever path runs.
        OutlinedButton(
            onClick = {
                importazione.value = null
                if (quale == Importazione.CLIENTI) clientImporter.launch(arrayOf("text/*")) else templateImporter.launch(arrayOf("text/*"))
            },
            modifier = Modifier.fillMaxWidth().heightIn(min = 58.dp).testTag("scegli_file"),
        ) { Text("Carica file compilato") }
    }
}

@Composable
internal fun SaveClientButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.heightIn(min = 56.dp).testTag("save_client"),
    ) { Text("Salva cliente") }
}

@Composable
internal fun ImportPreviewList(content: LazyListScope.() -> Unit) {
    // The 560 dp cap gives the lazy list a finite height even when its parent measures with
    // unbounded height.
    LazyColumn(
        modifier = Modifier.heightIn(max = 560.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}
