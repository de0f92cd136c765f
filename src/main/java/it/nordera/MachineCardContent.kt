/*
 * Builds composable card contents for a machine as a ListItem whose headline is displayName and
 * whose supporting Column lists detailLines, one dash-prefixed Text each. Variant 0 and any value
 * other than 1 show the build icon and the chevron, while variant 1 keeps only the chevron. The
 * returned lambda must be invoked inside composition, as ClientDetailItemContent does with variant
 * 0.
 */
package it.nordera

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import it.nordera.model.Machine

// Card content for a machine; the variants differ in their leading/trailing decorations.
internal fun MachineCardContent(
    machine: Machine, classId: Int = 0
): @Composable () -> Unit = {
    when (classId) {
        // This is the variant that ClientDetailItemContent uses for machine rows.
        0 -> {
            // Manufacturer "X" with a blank model gives the headline "X" after trimming. When both
            // are blank it falls back to the serial, and if that is also blank the headline is
            // empty.
            ListItem(
                headlineContent = {
                    Text(
                        text = machine.displayName,
                        fontWeight = FontWeight.Bold,
                    )
                },
                supportingContent = {
                    Column {
                        // A serial of "123" with a blank location yields one line, "- S/N 123".
                        // When both are blank, the Column stays empty.
                        machine.detailLines.forEach {
                            Text("- $it")
                        }
                    }
                },
                leadingContent = {
                    Icon(Icons.Outlined.Build, contentDescription = null)
                },
                trailingContent = {
                    Icon(Icons.Outlined.ChevronRight, contentDescription = null)
                },
            )
        }
        // Shows the same text as variant 0, but without a leading icon.
        1 -> {
            ListItem(
                headlineContent = {
                    Text(
                        text = machine.displayName,
                        fontWeight = FontWeight.Bold,
                    )
                },
                supportingContent = {
                    Column {
                        machine.detailLines.forEach {
                            Text("- $it")
                        }
                    }
                },
                trailingContent = {
                    Icon(Icons.Outlined.ChevronRight, contentDescription = null)
                },
            )
        }
        else -> {
            // Any classId other than 0 and 1 falls back to the variant 0 layout.
            ListItem(
                headlineContent = {
                    Text(
                        text = machine.displayName,
                        fontWeight = FontWeight.Bold,
                    )
                },
                supportingContent = {
                    Column {
                        machine.detailLines.forEach {
                            Text("- $it")
                        }
                    }
                },
                leadingContent = {
                    Icon(Icons.Outlined.Build, contentDescription = null)
                },
                trailingContent = {
                    Icon(Icons.Outlined.ChevronRight, contentDescription = null)
                },
            )
        }
    }
}

/** Name of a machine on its card: make and model, or the serial when both are blank. */
internal val Machine.displayName: String
    get() = "$manufacturer $model".trim().ifBlank { serial }

/** The card's lines under the name: serial and department, where given. */
internal val Machine.detailLines: List<String>
    get() = listOfNotNull(serial.takeIf { it.isNotBlank() }?.let { "S/N $it" }, location.takeIf { it.isNotBlank() })
