/*
 * Builds the clients tab in Compose: a LazyColumn filled by ClientsListContent sits above a row of
 * three quick-capture buttons, with a delete confirmation dialog on top. The visible list is
 * derived state. It passes the current clients, the order flag, the shared filter state and a
 * lookup of each client's stored last-use time to MainActivityLambda158. A delete request does not
 * delete anything by itself: cards read LocalEliminaCliente, whose provided lambda only records
 * the client in daEliminare. That state opens the dialog, and only its confirm button calls
 * onDeleteClient. ClientCardContent offers the delete action only when that local is set.
 */
package it.nordera

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DocumentScanner
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.SortByAlpha
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.model.Client

/** Set by ClientsScreen: asks to delete a client from its card (null where no deletion is offered). */
internal val LocalEliminaCliente = staticCompositionLocalOf<((Client) -> Unit)?> { null }

/**
 * The clients tab: searchable, ordered list (ClientsListContent fills it, MainActivityLambda158
 * filters and orders it), and the quick capture actions under it.
 */
@Composable
fun ClientsScreen(
    clients: List<Client>,
    modifier: Modifier,
    onOpenClient: (Client) -> Unit,
    onEditClient: (Client) -> Unit,
    onScanDocument: () -> Unit,
    onChooseFiles: () -> Unit,
    onManualAssign: () -> Unit,
    recentiPrima: Boolean,
    onRecentiPrimaChanged: (Boolean) -> Unit,
    onDeleteClient: (Client) -> Unit,
    onStartNewSession: () -> Unit,
    onNewClient: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered per Context, so the same SharedPreferences object serves every recomposition. The
    // last-use times read for the ordering come from this "display_preferences" file.
    val preferences = remember(context) { context.getSharedPreferences("display_preferences", Context.MODE_PRIVATE) }
    // The filter text starts empty. The state holder itself, not its text, goes to both
    // MainActivityLambda158 and ClientsListContent, so they share one value.
    val filtro = remember { mutableStateOf("") }
    // Holds a client while the delete dialog is open for that client; null means no dialog is
    // shown.
    val daEliminare = remember { mutableStateOf<Client?>(null) }
    // visibili is remembered only per preferences, so its derivedStateOf block is not rebuilt when
    // clients or recentiPrima change. Reading these State wrappers inside the block is what lets
    // it recompute with the newest values.
    val clientsState = rememberUpdatedState(clients)
    val recentiState = rememberUpdatedState(recentiPrima)
    // Most recent use first: the "uso_<id>" time of the client's last use.
    val visibili = remember(preferences) {
        // Recomputes only when a State read during the block changes. SharedPreferences is not
        // snapshot state, so a newly stored "uso_" time does not reorder the list until one of
        // those states changes.
        derivedStateOf {
            // A client with no stored "uso_<id>" value reads as 0L. The call's result is untyped
            // here, and this cast is what gives visibili its List<Client> type.
            @Suppress("UNCHECKED_CAST")
            MainActivityLambda158(clientsState.value, recentiState.value, filtro) { client: Client ->
                preferences.getLong("uso_${client.id}", 0L)
            }() as List<Client>
        }
    }
    Column(modifier.fillMaxSize()) {
        // The provided lambda only records the client, so every delete button inside this list
        // goes through the confirmation dialog below. Cards composed outside such a provider get
        // null and show no delete button.
        CompositionLocalProvider(LocalEliminaCliente provides { client: Client -> daEliminare.value = client }) {
            // weight(1f) gives the list all the height the button row leaves, which keeps the row
            // at the bottom. ClientsListContent receives the raw clients and recentiPrima as well
            // as the derived visibili.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth().testTag("clients_list"),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = ClientsListContent(
                    clients,
                    recentiPrima,
                    filtro,
                    onStartNewSession,
                    onRecentiPrimaChanged,
                    onNewClient,
                    visibili,
                    onOpenClient,
                    onEditClient,
                ),
            )
        }
        // Quick capture: pages are taken first and assigned to a client and machine afterwards.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each of the three buttons takes weight(1f), so they split the row width equally.
            // Their content padding is cut to 6 dp horizontally.
            OutlinedButton(onClick = onScanDocument, modifier = Modifier.weight(1f).testTag("quick_scan"),
                contentPadding = PaddingValues(horizontal = 6.dp)) {
                ResponsiveButtonContent(Icons.Outlined.DocumentScanner, "Scansiona")
            }
            OutlinedButton(onClick = onChooseFiles, modifier = Modifier.weight(1f).testTag("quick_files"),
                contentPadding = PaddingValues(horizontal = 6.dp)) {
                ResponsiveButtonContent(Icons.Outlined.FolderOpen, "File")
            }
            OutlinedButton(onClick = onManualAssign, modifier = Modifier.weight(1f).testTag("quick_manual"),
                contentPadding = PaddingValues(horizontal = 6.dp)) {
                ResponsiveButtonContent(Icons.Outlined.TouchApp, "Assegna")
            }
        }
    }
    // Drawn after the Column and only while daEliminare holds a client. Dismissing the dialog or
    // pressing Annulla just clears it. Elimina clears it first and then calls onDeleteClient, so
    // the dialog closes by the next composition.
    daEliminare.value?.let { client ->
        AlertDialog(
            onDismissRequest = { daEliminare.value = null },
            title = { Text("Eliminare ${client.name}?", fontWeight = FontWeight.Bold) },
            text = { Text("Il cliente, i suoi strumenti, le verifiche e gli allegati vengono tolti dall’archivio.") },
            confirmButton = {
                TextButton(
                    onClick = {
                        daEliminare.value = null
                        onDeleteClient(client)
                    },
                    modifier = Modifier.testTag("confirm_delete_client"),
                ) { Text("Elimina") }
            },
            dismissButton = { TextButton(onClick = { daEliminare.value = null }) { Text("Annulla") } },
        )
    }
}

/** Thumb of the order switch: a clock when the recent clients come first, A-Z otherwise. */
@Composable
fun SwitchThumbIcon(recentiPrima: Boolean) {
    // Shows History when recentiPrima is true and SortByAlpha otherwise, sized to
    // SwitchDefaults.IconSize. The null contentDescription gives the icon no accessibility label
    // of its own.
    Icon(
        if (recentiPrima) Icons.Outlined.History else Icons.Outlined.SortByAlpha,
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize),
    )
}

/** A client's card: name, machine count, and the edit and delete actions. */
@Composable
internal fun ClientCardContent(onModifica: (Any) -> Unit, client: Client) {
    // Null unless a LocalEliminaCliente provider, such as the one in ClientsScreen, wraps this
    // card; in that case the delete button is left out.
    val elimina = LocalEliminaCliente.current
    ListItem(
        headlineContent = { Text(client.name, fontWeight = FontWeight.Bold) },
        supportingContent = { Text("${client.machines.size} strumenti") },
        trailingContent = {
            Row {
                // The test tags embed client.id, so two clients with the same id give two buttons
                // with the same tag.
                IconButton(onClick = { onModifica(client) }, modifier = Modifier.testTag("edit_client_${client.id}")) {
                    Icon(Icons.Outlined.Edit, "Modifica")
                }
                if (elimina != null) {
                    IconButton(onClick = { elimina(client) }, modifier = Modifier.testTag("delete_client_${client.id}")) {
                        Icon(Icons.Outlined.Delete, "Elimina")
                    }
                }
            }
        },
    )
}
