/*
 * Renders one of three review-screen pieces chosen by mode: 0 is an operator-name field, 1 is a
 * centred icon-and-label row, and any other value is a Configura button. The casts of first and
 * second to what each mode expects are unchecked, so a wrong pair fails with a ClassCastException
 * during composition. operatoreModificabile decides whether the operator name can be edited,
 * whether the row fills the width and whether the button is enabled. Text edits go out through a
 * ReviewFieldChange, which hands a copied Inspection to the caller's callback.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.nordera.model.Inspection
import kotlin.ranges.coerceIn

internal class ReviewCardContent(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val operatoreModificabile: Boolean,
) {
    @Composable
    fun itemContent(scope: Any) {
        when (mode) {
            0 -> {
                val inspection = first as Inspection
                val onChange = second as (Inspection) -> Unit
                var modificaOperatore by rememberSaveable { mutableStateOf(false) }
                // The fixed card appears only while editing is off and the name is non-blank. A
                // blank name always falls back to the editable field, so it can still be filled
                // in.
                if (!operatoreModificabile && !modificaOperatore && inspection.operatorName.isNotBlank()) {
                    Card(modifier = Modifier.fillMaxWidth().testTag("reading_operator_fisso")) {
                        Text(inspection.operatorName)
                    }
                } else OutlinedTextField(
                    value = inspection.operatorName,
                    onValueChange = remember(onChange, inspection) {
                        ReviewFieldChange(
                            onChange,
                            inspection,
                            0
                        )
                    },
                    modifier = Modifier.fillMaxWidth().testTag("reading_operator"),
                    label = { Text("Operatore") },
                    placeholder = { Text("Nome e cognome") },
                    singleLine = true,
                )
            }

            1 -> {
                val boxScope = scope as BoxWithConstraintsScope
                val icon = first as ImageVector?
                val label = second as String
                // fontScale is floored at 1, so a system scale below 1 never makes the computed
                // size larger.
                val fontScale = LocalDensity.current.fontScale.coerceAtLeast(1f)
                val reserved = if (icon == null) 0f else 29f
                // With unbounded width the label gets Float.POSITIVE_INFINITY, which the clamp
                // below turns into 14.
                val availableWidth = if (boxScope.constraints.hasBoundedWidth) {
                    (boxScope.maxWidth.value - reserved).coerceAtLeast(36f)
                } else {
                    Float.POSITIVE_INFINITY
                }
                // Shrinks the label font so that it fits on a single line
                val fontSize = (availableWidth / (label.length.coerceAtLeast(1) * 0.56f * fontScale))
                    .coerceIn(
                        11f,
                        14f
                    )
                Row(
                    modifier = if (operatoreModificabile) Modifier.fillMaxWidth() else Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (icon != null) {
                        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
                        Spacer(Modifier.width(5.dp))
                    }
                    Text(label, fontSize = fontSize.sp, softWrap = false, maxLines = 1)
                }
            }

            else -> {
                val expanded = first as MutableState<Boolean>
                Button(
                    onClick = remember { { expanded.value = true } },
                    modifier = Modifier.fillMaxWidth().heightIn(
                        min = 60.dp
                    ).testTag("configure_shared_folder"),
                    enabled = operatoreModificabile,
                ) { Text("Configura") }
            }
        }
    }
}
