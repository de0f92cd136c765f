/*
 * Draws a settings row for choosing the app font size: a full-width button with a dropdown
 * anchored below it. The button flips the shared fontMenu flag, and the menu's expanded state
 * reads that same flag. Picking an entry calls onFontSize and then closes the menu. The check mark
 * compares each entry with the currentSize passed in at construction, so a new choice is marked
 * only once a new instance is built with that size.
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
 * fontMenu is owned by the caller, so the open or closed state lasts across recompositions of this
 * row.
 */
internal class FontSizeMenu(
    private val fontMenu: MutableState<Boolean>,
    private val currentSize: AppFontSize,
    private val onFontSize: (AppFontSize) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Box(contentAlignment = Alignment.TopStart) {
            // The 56 dp minimum height keeps this row the same height as the theme row built the
            // same way.
            OutlinedButton(
                onClick = { fontMenu.value = !fontMenu.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
            ) {
                // The label comes from SettingsOptionContent, built with index 3 and the current
                // size and applied to the button's RowScope.
                SettingsOptionContent(3, currentSize)(this)
            }
            // Tapping outside or pressing back closes the menu through onDismissRequest without
            // changing the size.
            DropdownMenu(
                expanded = fontMenu.value,
                onDismissRequest = { fontMenu.value = false }
            ) {
                // One item per AppFontSize entry, listed in declaration order.
                AppFontSize.entries.forEach { size ->
                    DropdownMenuItem(
                        text = { Text(size.label) },
                        onClick = {
                            onFontSize(size)
                            fontMenu.value = false
                        },
                        leadingIcon = {
                            // Marks the font size currently in use
                            if (size == currentSize) Icon(Icons.Default.Check, contentDescription = null)
                        }
                    )
                }
            }
        }
    }
}
