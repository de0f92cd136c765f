/*
 * Draws a check mark as a relock menu item's leading icon only when that item's minutes equal the
 * shared selected value; otherwise it draws nothing.
 */
package it.nordera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

class RelockMinuteCheck(
    private val minutes: Int,
    private val relockMinutes: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        if (relockMinutes.intValue == minutes) {
            Icon(Icons.Outlined.Check, contentDescription = null)
        }
    }
}
