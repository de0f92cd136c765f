/*
 * Shows a plain switch for hiding previews, with state held by the caller and a tag for UI tests.
 */
package it.nordera

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun HidePreviewsSwitch(
    hidePreviews: Boolean,
    onHidePreviews: (Boolean) -> Unit
) = Switch(
    checked = hidePreviews,
    onCheckedChange = onHidePreviews,
    modifier = Modifier.testTag("hide_previews_switch"),
)
