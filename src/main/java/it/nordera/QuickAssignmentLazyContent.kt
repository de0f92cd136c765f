/*
 * Builds the lazy list body for quick machine assignment. It is invoked with a LazyListScope and
 * emits items for one of four cases. With a client in selectedClient, it lists that client's
 * machines. In byClient mode, it lists every client with machines filtered by searchQuery.
 * Otherwise it lists clients to pick from, or an empty message. Machine taps reach onSelected
 * through MachineSelectAction, and client taps write selectedClient, so the next composition
 * switches to the machine view.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.model.Client
import it.nordera.model.Machine

/**
 * The states are shared with the caller and read while the list is built. list feeds only the
 * byClient and picker cases, and onClientSelected reaches only ClientHeaderContent.
 */
class QuickAssignmentLazyContent(
    private val selectedClient: MutableState<Client?>,
    private val searchQuery: MutableState<String>,
    private val homeState: MutableState<HomeNotificationState>,
    private val list: List<Client>,
    private val onClientSelected: (Client?) -> Unit,
    private val onSelected: (Client, Machine) -> Unit,
    private val byClient: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // A selected client takes precedence over byClient mode and over any search text.
            if (selectedClient.value != null) {
                item { ClientHeaderContent(onClientSelected, selectedClient) }
                // Read here so the rows below show this client's machines. Each click still
                // resolves the client through selectedClient at tap time.
                val client = selectedClient.value!!
                if (client.machines.isEmpty()) {
                    item { EmptyState("Nessuna macchina per questo cliente.") }
                } else {
                    // Machines are keyed by machine.id, and Compose requires keys to be unique
                    // within the list.
                    items(client.machines, { machine -> machine.id }) { machine ->
                        Card(
                            onClick = MachineSelectAction(onSelected, machine, selectedClient),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Column(
                                Modifier.padding(14.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                Text(
                                    "${machine.manufacturer} ${machine.model}",
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text("S/N: ${machine.serial}")
                            }
                        }
                    }
                }
            } else if (byClient) {
                // Each client adds a header plus its matching machines. With a blank query, every
                // machine passes the filter.
                for (client in list) {
                    // Machines whose client name, manufacturer, model or serial contain the search text
                    val filteredMachines = client.machines.filter { machine ->
                        searchQuery.value.isBlank() ||
                            listOf(client.name, machine.manufacturer, machine.model, machine.serial).any { field ->
                                field.contains(searchQuery.value.trim(), ignoreCase = true)
                            }
                    }
                    // With a search, clients with no matching machine are skipped entirely, while
                    // a blank query keeps even clients without machines. Example: the query "abc"
                    // matches a client named "ABC srl", so all of that client's machines pass,
                    // because the client name is one of the checked fields.
                    if (searchQuery.value.isBlank() || filteredMachines.isNotEmpty()) {
                        // The string prefix keeps header keys apart from the machine keys in the
                        // same list.
                        item(key = "cliente_${client.id}") {
                            Surface(
                                tonalElevation = 2.dp, color = MaterialTheme.colorScheme.surfaceVariant,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Row(
                                    Modifier.padding(12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(client.name, fontWeight = FontWeight.Bold)
                                }
                            }
                        }
                        // No client is selected in this mode, so the action gets the fixed client
                        // of this loop pass.
                        items(filteredMachines, { machine -> machine.id }) { machine ->
                            Card(
                                onClick = MachineSelectAction(onSelected, client, machine),
                                modifier = Modifier.fillMaxWidth().padding(start = 14.dp)
                            ) {
                                Column(
                                    Modifier.padding(14.dp),
                                    verticalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    Text(
                                        "${machine.manufacturer} ${machine.model}",
                                        fontWeight = FontWeight.SemiBold
                                    )
                                    Text("S/N: ${machine.serial}")
                                }
                            }
                        }
                    }
                }
                // The footer follows all clients and is added even when the search matches
                // nothing.
                item { HomeClientsFooter(homeState) }
            } else if (list.isEmpty()) {
                item { EmptyState("Non ci sono macchine disponibili. Aggiungi almeno un cliente e una macchina.") }
            } else {
                // Tapping a client only sets selectedClient, and the first branch then takes over
                // on recomposition.
                items(list, { client -> client.id }) { client ->
                    Card(
                        onClick = { selectedClient.value = client },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.padding(14.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Text(
                                client.name,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }
    }
}
