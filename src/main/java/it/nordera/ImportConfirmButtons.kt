/*
 * Wraps the two import-confirm functions in Material buttons, so screens only pass the state
 * holders and a persist callback. Each click runs the matching merge once on the current state
 * values.
 */
package it.nordera

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.data.ArchiveData
import it.nordera.model.Client
import it.nordera.model.Machine

@Composable
internal fun ConfirmClientImportButton(
    archive: MutableState<ArchiveData>,
    importedClients: MutableState<List<Client>>,
    persist: (ArchiveData) -> Unit,
) {
    Button(
        onClick = { confirmClientImport(archive, importedClients, persist) },
        modifier = Modifier.testTag("conferma_import_clienti"),
    ) { Text("Conferma importazione") }
}

@Composable
internal fun ConfirmMachineImportButton(
    pendingMachines: MutableState<List<Pair<String, Machine>>>,
    archive: MutableState<ArchiveData>,
    persist: (ArchiveData) -> Unit,
) {
    Button(onClick = { confirmMachineImport(pendingMachines, archive, persist) }) { Text("Importa strumenti") }
}
