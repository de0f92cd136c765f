package it.nordera

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Content of a button with an icon and its label. With iconOnly the label is not shown and
 * becomes the icon's description, so screen readers still name the action.
 */
@Composable
fun ResponsiveButtonContent(icon: ImageVector, label: String, iconOnly: Boolean = false) {
    if (iconOnly) {
        Icon(icon, contentDescription = label)
    } else {
        Icon(icon, contentDescription = null)
        // The gap is a spacer, not leading spaces, which a narrow button would break the label at.
        Spacer(Modifier.width(8.dp))
        Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
