/*
 * Renders the header and expandable body of one inspection card inside a column. Tapping the
 * header row calls a handler built from isOpen, inspection and expandedState; the parent then
 * passes isOpen back in, and that flag decides whether the action section below the header is
 * composed. Each caller callback is wrapped once in a handler object held by remember and keyed on
 * its inputs, so a new handler is built only when those inputs change. The delivery warning and
 * the delivery button both depend on the same toDeliver predicate, which runs on every
 * recomposition.
 */
package it.nordera

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.FactCheck
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Inspection

@Composable
fun ColumnScope.InspectionCardContent(
    isOpen: Boolean,
    inspection: Inspection,
    expandedState: MutableState<String?>,
    isRejected: Boolean,
    onEdit: (Inspection) -> Unit,
    onClone: (Inspection) -> Unit,
    toDeliver: (Inspection) -> Boolean,
    onDelivered: (Inspection) -> Unit,
    onRegenerate: (Inspection) -> Unit,
    busy: String,
    client: Client,
    store: ArchiveStore,
    context: Context,
    onDelete: (Inspection) -> Unit
) {
    Column {
        // Keyed on isOpen and inspection, so a new toggle handler is built when the card opens or
        // closes. expandedState is not a key: the same MutableState object stays captured across
        // rebuilds.
        val onToggle = remember(isOpen, inspection) { ToggleInspectionExpanded(isOpen, inspection, expandedState) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(start = 14.dp, top = 6.dp, end = 4.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon switches to the theme's error colour when the inspection is
            // rejected; it is decorative, so it has no content description.
            Icon(
                Icons.Outlined.FactCheck,
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
                tint = if (isRejected) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            )
            // weight(1f) gives the text column all the width left over, so the fixed-size buttons
            // and the chevron keep their size, and long text is cut to one line.
            Column(Modifier.weight(1f)) {
                val string = "Verifica del " + inspection.date
                val bold = FontWeight.Bold
                val size: Int = inspection.values.size
                val imageNames = inspection.imageNames
                // The photo count is added only when there are images: with 3 image names this
                // gives " • 3 foto"; with none it gives "", so no stray separator appears.
                val photoSuffix = if (imageNames.isNotEmpty()) " • " + imageNames.size + " foto" else ""
                Text(
                    string,
                    fontWeight = bold,
                    maxLines = 1
                )
                // Example: a status S with 5 values and 2 images reads "S • 5 misure • 2 foto".
                Text(
                    inspection.status + " • " + size + " misure" + photoSuffix,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // toDeliver is called again in the expanded section, so both places show the same
                // state only if the predicate gives the same answer within one composition.
                if (toDeliver(inspection)) {
                    Text(
                        "da consegnare: si elimina dopo l’invio",
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = bold,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            // The test tag includes inspection.id, so each tag is unique only as long as
            // inspection ids are unique.
            val onEditClick = remember(onEdit, inspection) { EditInspectionAction(onEdit, inspection, 0) }
            IconButton(
                onClick = onEditClick,
                modifier = Modifier.size(44.dp).testTag("edit_reading_" + inspection.id),
                content = `ComposableSingletons$MainActivityKt`.lambda_103 as @Composable () -> Unit
            )
            val onCloneClick = remember(onClone, inspection) { EditInspectionAction(onClone, inspection, 1) }
            IconButton(
                onClick = onCloneClick,
                modifier = Modifier.size(44.dp).testTag("clone_reading_" + inspection.id),
                content = `ComposableSingletons$MainActivityKt`.lambda_104 as @Composable () -> Unit
            )
            // The chevron is a plain icon, not a button. Taps reach it through the clickable
            // header row, and its content description changes with the open state.
            Icon(
                if (isOpen) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                if (isOpen) "Chiudi" else "Apri",
                Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The expanded section is composed only while open, so the handlers remembered inside it
        // are dropped when the card closes and built again when it reopens.
        if (isOpen) {
            Column(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Copying the id into a local val gives the lookup a fixed value to compare
                // against. If no attachment in client.attachments has a matching id, the PDF
                // button is left out without any message.
                val pdfAttachmentId = inspection.pdfAttachmentId
                if (pdfAttachmentId != null) {
                    val pdfAttachment = client.attachments.firstOrNull { it.id == pdfAttachmentId }
                    if (pdfAttachment != null) {
                        // Keyed on store, attachment and context, so the open handler is rebuilt
                        // if any of them changes.
                        val onOpenPdf = remember(store, pdfAttachment, context) {
                            OpenAttachmentAction(store, pdfAttachment, context, 0)
                        }
                        Button(
                            onClick = onOpenPdf,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 56.dp)
                                .testTag("open_pdf_" + inspection.id),
                            content = { Text("Apri il rapporto PDF") }
                        )
                    }
                }
                // Uses the same predicate as the header warning. The button is coloured as an
                // error because its label says the inspection will be deleted from the phone.
                if (toDeliver(inspection)) {
                    val onDeliveredClick = remember(onDelivered, inspection) { EditInspectionAction(onDelivered, inspection, 2) }
                    OutlinedButton(
                        onClick = onDeliveredClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 52.dp)
                            .testTag("consegna_" + inspection.id),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                        content = { Text("Consegnata: elimina dal telefono") }
                    )
                }
                // busy controls the regenerate button: a blank string enables it; any other text
                // disables it.
                val onRegenerateClick = remember(onRegenerate, inspection) { EditInspectionAction(onRegenerate, inspection, 3) }
                OutlinedButton(
                    onClick = onRegenerateClick,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                    enabled = busy.isBlank()
                ) {
                    // While busy is not blank, its text replaces the label; for example, busy =
                    // "Generating" shows "Generating" on a disabled button.
                    Text(busy.ifBlank { "Rigenera PDF" })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses the same id-lookup pattern as the PDF: a missing id or a missing
                    // attachment leaves out the markdown button.
                    val markdownAttachmentId = inspection.markdownAttachmentId
                    if (markdownAttachmentId != null) {
                        val markdownAttachment = client.attachments.firstOrNull { it.id == markdownAttachmentId }
                        if (markdownAttachment != null) {
                            val onOpenMarkdown = remember(store, markdownAttachment, context) {
                                OpenAttachmentAction(store, markdownAttachment, context, 1)
                            }
                            TextButton(
                                onClick = onOpenMarkdown,
                                content = { Text("Apri il markdown") }
                            )
                        }
                    }
                    // The weighted spacer pushes the delete button to the right edge, even when
                    // there is no markdown button beside it.
                    Spacer(Modifier.weight(1f))
                    val onDeleteClick = remember(onDelete, inspection) { EditInspectionAction(onDelete, inspection, 4) }
                    TextButton(
                        onClick = onDeleteClick,
                        modifier = Modifier.testTag("delete_reading_" + inspection.id),
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                        content = { Text("Elimina") }
                    )
                }
                // This note uses the same condition as the photo suffix in the header, so it
                // appears only on cards that have images.
                if (inspection.imageNames.isNotEmpty()) {
                    Text(
                        "Fotografie originali conservate nell’archivio cifrato.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
