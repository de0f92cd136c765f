/*
 * Draws a full-width card for the local archive with a fixed title, subtitle and info icon, plus a
 * trailing count of clients and machines. The class holds the archive and a callback and is called
 * like a composable with a lazy item scope.
 */
package it.nordera

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.data.ArchiveData

private class ArchiveCardContent(
    private val archive: ArchiveData,
    private val onArchiveUpdated: (ArchiveData) -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Card(modifier = Modifier.fillMaxWidth()) {
            ListItem(
                headlineContent = { Text("Archivio") },
                supportingContent = { Text("Gestione dell'archivio locale") },
                leadingContent = { Icon(Icons.Outlined.Info, contentDescription = null) },
                trailingContent = { ArchiveItemSlot(archive, onArchiveUpdated) },
            )
        }
    }
}

/** The archive's size: how many clients and machines it holds. */
@Composable
private fun ArchiveItemSlot(archive: ArchiveData, onArchiveUpdated: (ArchiveData) -> Unit) {
    // Machines are summed over every client: two clients with 3 and 4 machines give "2 clienti • 7
    // strumenti".
    Text("${archive.clients.size} clienti • ${archive.clients.sumOf { it.machines.size }} strumenti")
}
