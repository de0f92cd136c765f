package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.Client
import it.nordera.model.Machine

/**
 * A client's detail: head, actions (edit, attachments, Excel), the client's machines and the button
 * that adds one. The items are those that LazyColumnContentLambda (variant 0) adds, in its order.
 */
@Composable
fun ClientDetailScreen(
    client: Client,
    modifier: Modifier,
    onBack: () -> Unit,
    onEditClient: () -> Unit,
    onAddMachine: () -> Unit,
    onAddAttachments: () -> Unit,
    onExportClient: () -> Unit,
    onOpenMachine: (Machine) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize().testTag("client_detail"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item(content = clientDetailHeader(onBack, client))
        item { ClientDetailActionsContent(onEditClient, onAddAttachments, onExportClient, client) }
        @Suppress("UNCHECKED_CAST")
        item(content = `lambda-28`)
        item {
            @Suppress("UNCHECKED_CAST")
            Button(
                onClick = onAddMachine,
                modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("add_machine"),
                content = `lambda-29`,
            )
        }
        @Suppress("UNCHECKED_CAST")
        if (client.machines.isEmpty()) item(content = `lambda-30`)
        items(client.machines.size, key = { client.machines[it].id }, itemContent = ClientDetailItemContent(client.machines, onOpenMachine, 0))
    }
}

/** Head of a client's detail: back, the client's name, machine count and visible fields. */
internal fun clientDetailHeader(onBack: () -> Unit, client: Client): @Composable LazyItemScope.() -> Unit = {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier.testTag("client_detail_back")) {
            Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Indietro")
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            ClientEditorDialogContent(client, 1)()
            ClientEditorDialogContent(client, 2)()
            client.fields.filter { it.visible && it.value.isNotBlank() }.forEach { Text("${it.label}: ${it.value}") }
        }
    }
}
