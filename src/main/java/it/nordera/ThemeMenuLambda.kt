/*
 * Draws a settings row for choosing the app theme: a full-width button with a dropdown anchored
 * below it. The button flips the shared themeMenu flag, and the menu's expanded state reads that
 * same flag. Picking an entry calls onTheme and then closes the menu. The check mark compares each
 * entry with the currentTheme passed in at construction, so a new choice is marked only once a new
 * instance is built with that theme.
 */
package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * themeMenu is owned by the caller, so the open or closed state lasts across recompositions of
 * this row.
 */
internal class ThemeMenuLambda(
    private val themeMenu: MutableState<Boolean>,
    private val currentTheme: AppTheme,
    private val onTheme: (AppTheme) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Box(contentAlignment = Alignment.TopStart) {
            // The 56 dp minimum height keeps this row the same height as the font size row built
            // the same way.
            OutlinedButton(
                onClick = { themeMenu.value = !themeMenu.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
            ) {
                // The label comes from SettingsOptionContent, built with index 0 and the current
                // theme and applied to the button's RowScope.
                SettingsOptionContent(0, currentTheme)(this)
            }
            // Tapping outside or pressing back closes the menu through onDismissRequest without
            // changing the theme.
            DropdownMenu(
                expanded = themeMenu.value,
                onDismissRequest = { themeMenu.value = false }
            ) {
                // One item per AppTheme entry, listed in declaration order.
                AppTheme.entries.forEach { theme ->
                    DropdownMenuItem(
                        text = { Text(theme.label) },
                        onClick = {
                            onTheme(theme)
                            themeMenu.value = false
                        },
                        leadingIcon = {
                            // Marks the theme currently in use
                            if (theme == currentTheme) Icon(Icons.Default.Check, contentDescription = null)
                        }
                    )
                }
            }
        }
    }
}
