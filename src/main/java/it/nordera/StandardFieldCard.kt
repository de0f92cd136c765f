/*
 * Renders one collapsible, editable card for a StandardField. The header row shows the symbol and
 * a one-line summary, and tapping it opens the editor below. Edits never change `field` itself:
 * each one builds a `copy` and hands it to `onChange`, so the caller must pass the updated field
 * back for text inputs to show new values. The two switches keep their own local state, and every
 * copy sent out carries those local flags alongside the edited property.
 */
package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.model.StandardField

@Composable
internal fun StandardFieldCard(
    field: StandardField,
    onChange: (StandardField) -> Unit,
    onDelete: () -> Unit,
) {
    // State is keyed on field.id, so it survives recomposition with a new copy of the same field
    // and resets when the card shows a different id. Later changes to visible or printable
    // with the same id do not re-seed the switches.
    val expandedDelegate = remember(field.id) { mutableStateOf(false) }
    // Both flags are seeded from `field` only on first composition for a given id; after that the
    // switches are the source of truth for what this card reports.
    val visibleDelegate = remember(field.id) { mutableStateOf(field.visible) }
    val printableDelegate = remember(field.id) { mutableStateOf(field.printable) }
    var visible by visibleDelegate
    var printableInPdf by printableDelegate
    var expanded by expandedDelegate

    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = RoundedCornerShape(18.dp),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The whole header row is the tap target, so touching the title, summary or arrow all
            // flip `expanded`.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    // A blank symbol, including whitespace such as "  ", falls back to the
                    // placeholder label so the header is never empty.
                    Text(
                        field.symbol.ifBlank { "Parametro" },
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold,
                    )
                    // Reads the local switch flags rather than `field.visible`/`field.printable`,
                    // so the summary changes the moment a switch is toggled, before the parent
                    // sends back a new field.
                    Text(
                        "${field.comparator} ${field.limit} ${field.unit} • ${if (visible) "visibile" else "nascosto"} • ${if (printableInPdf) "stampabile" else "non stampato"}",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Icon(
                    if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                    contentDescription = if (expanded) "Chiudi" else "Modifica",
                )
            }

            if (expanded) {
                // Every text edit overrides `visible` and `printable` with the local values.
                // Example: the user switches visibility off while the parent still holds `visible
                // = true`, then types a symbol; the copy sent carries `visible = false`, so the
                // stale flag does not undo the switch.
                SimpleField(field.symbol, { onChange(field.copy(symbol = it, visible = visible, printable = printableInPdf)) }, "Sigla", "field_symbol_${field.id}")
                SimpleField(field.description, { onChange(field.copy(description = it, visible = visible, printable = printableInPdf)) }, "Descrizione", "field_description_${field.id}")
                SimpleField(field.unit, { onChange(field.copy(unit = it, visible = visible, printable = printableInPdf)) }, "Unità di misura", "field_unit_${field.id}")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Weights 1f and 2f give the comparator one third of the row and the threshold
                    // two thirds.
                    Box(Modifier.weight(1f)) {
                        SimpleField(field.comparator, { onChange(field.copy(comparator = it, visible = visible, printable = printableInPdf)) }, "Confronto", "field_comparator_${field.id}")
                    }
                    Box(Modifier.weight(2f)) {
                        SimpleField(field.limit, { onChange(field.copy(limit = it, visible = visible, printable = printableInPdf)) }, "Soglia", "field_limit_${field.id}")
                    }
                }

                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Visibile nell’app", Modifier.weight(1f))
                    // Local state is set before calling `onChange`, and the copy includes the
                    // other switch's local value, so toggling one flag never resets the other to
                    // the field's older value.
                    Switch(visible, { visible = it; onChange(field.copy(visible = it, printable = printableInPdf)) }, Modifier.testTag("field_visible_${field.id}"))
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Stampabile nel PDF", Modifier.weight(1f))
                    Switch(
                        checked = printableInPdf,
                        onCheckedChange = {
                            printableInPdf = it
                            onChange(field.copy(visible = visible, printable = it))
                        },
                        modifier = Modifier.testTag("field_printable_${field.id}")
                    )
                }

                // Deletion is delegated entirely to `onDelete`; this card does not remove itself
                // or ask for confirmation.
                TextButton(
                    onClick = onDelete,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    // No content description, because the adjacent text already labels the button
                    // for accessibility.
                    Icon(Icons.Outlined.DeleteOutline, contentDescription = null)
                    Text(" Elimina parametro")
                }
            }
        }
    }
}
