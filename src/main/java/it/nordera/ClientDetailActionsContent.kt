/*
 * Draws one row of three equal-width outlined actions for a client (edit, attachments and Excel
 * export), and each button passes its click straight to its callback.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.Client

@Composable
fun LazyItemScope.ClientDetailActionsContent(
    onEditClient: () -> Unit,
    onAttachments: () -> Unit,
    onExportExcel: () -> Unit,
    client: Client,
) {
    // spacedBy(8.dp) puts fixed gaps between the buttons, and each weight(1f) splits the remaining
    // width evenly, so all three buttons stay the same size.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // UI tests find these buttons by their test tags, so renaming a tag breaks those lookups.
        // The 48.dp minimum height keeps a usable touch target, and the narrow horizontal padding
        // leaves room for the labels.
        OutlinedButton(
            onClick = onEditClient,
            modifier = Modifier.weight(1f).heightIn(min = 48.dp).testTag("edit_current_client"),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) { Text("Modifica") }
        OutlinedButton(
            onClick = onAttachments,
            modifier = Modifier.weight(1f).heightIn(min = 48.dp).testTag("client_attachments"),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) { Text("Allegati") }
        // Export only makes sense when the client has machines
        OutlinedButton(
            onClick = onExportExcel,
            modifier = Modifier.weight(1f).heightIn(min = 48.dp).testTag("export_client_excel"),
            enabled = client.machines.isNotEmpty(),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) { Text("Excel") }
    }
}
