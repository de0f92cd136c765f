/*
 * Merges imported clients, or machines waiting for import, into the archive and passes the merged
 * copy to persist. It then clears the pending list. The archive state itself is never reassigned
 * here, so any update of archive.value depends on what persist does.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.model.Client
import it.nordera.model.Machine
import java.util.UUID

internal fun confirmClientImport(
    archive: MutableState<ArchiveData>,
    importedClients: MutableState<List<Client>>,
    persist: (ArchiveData) -> Unit,
) {
    persist(archive.value.copy(clients = archive.value.clients + importedClients.value))
    importedClients.value = emptyList()
}

internal fun confirmMachineImport(
    pendingMachines: MutableState<List<Pair<String, Machine>>>,
    archive: MutableState<ArchiveData>,
    persist: (ArchiveData) -> Unit,
) {
    // Grouping by name means one client is created, or extended, for all rows naming it. Three
    // rows for "Rossi" add three machines to one client.
    val byClient = pendingMachines.value.groupBy { it.first }
    val clients = archive.value.clients.toMutableList()
    for ((name, entries) in byClient) {
        // The match ignores case, so "rossi" extends "Rossi", and only the first matching client
        // gains the machines.
        val index = clients.indexOfFirst { it.name.equals(name, ignoreCase = true) }
        if (index >= 0) {
            clients[index] = clients[index].copy(machines = clients[index].machines + entries.map { it.second })
            continue
        }
        // Clients named in the file but missing from the archive are created
        clients.add(Client(UUID.randomUUID().toString(), name, emptyList(), entries.map { it.second }))
    }
    persist(archive.value.copy(clients = clients))
    pendingMachines.value = emptyList()
}
