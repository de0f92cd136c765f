/*
 * Shows the relock delay setting as a full-width button labelled with the current delay, which
 * opens a dropdown of fixed choices. Two shared states drive it: relockMenu controls whether the
 * menu is expanded, and relockMinutes holds the selected delay that both the label and each item's
 * check mark read. Picking an item stores the value in preferences, updates that state and closes
 * the menu.
 */
package it.nordera

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class RelockSettingItem(
    private val displayPreferences: SharedPreferences,
    private val relockMinutes: MutableIntState,
    private val relockMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        // The dropdown is placed relative to this Box, so it opens over the button.
        Box(contentAlignment = Alignment.TopStart) {
            OutlinedButton(
                onClick = { relockMenu.value = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .testTag("relock_setting"),
            ) {
                // Kept to one line: for 15 it reads "Richiedi di nuovo l’accesso: dopo 15 minuti"
                // and is cut with an ellipsis if too wide.
                Text(
                    relockLabelFor(relockMinutes.intValue),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Icon(Icons.Filled.ArrowDropDown, contentDescription = "Apri")
            }
            DropdownMenu(expanded = relockMenu.value, onDismissRequest = { relockMenu.value = false }) {
                // This is the order shown in the menu; 0 comes last and appears as "mai".
                for (minuteChoice in listOf(1, 5, 15, 0)) {
                    // A click persists first, then updates the shared state so the label and check
                    // marks recompose, then closes the menu.
                    DropdownMenuItem(
                        text = { Text(relockOptionLabel(minuteChoice)) },
                        onClick = {
                            persistRelockMinutes(displayPreferences, minuteChoice); relockMinutes.intValue =
                        minuteChoice; relockMenu.value = false
                        },
                        leadingIcon = { RelockMinuteCheck(minuteChoice, relockMinutes)() },
                    )
                }
            }
        }
    }
}

/** The relock delay as the menu and its button name it; 0 turns relocking off. */
internal fun relockOptionLabel(minutes: Int): String = when (minutes) {
    // Only 1 takes the singular; 5 gives "dopo 5 minuti", and any other value, negatives included,
    // falls to the plural.
    0 -> "mai"
    1 -> "dopo 1 minuto"
    else -> "dopo $minutes minuti"
}

/** The relock button's label. */
internal fun relockLabelFor(minutes: Int): String = "Richiedi di nuovo l’accesso: ${relockOptionLabel(minutes)}"

/** Stores the relock delay where MainActivity.onStart reads it. */
internal fun persistRelockMinutes(preferences: SharedPreferences, minutes: Int) {
    // apply() updates the in-memory values at once and writes to disk in the background without
    // reporting failure.
    preferences.edit().putInt("relock_minutes", minutes).apply()
}
