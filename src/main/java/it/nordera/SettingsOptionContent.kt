/*
 * Draws one of four contents chosen by classId, with theme as an untyped payload and p1 as an
 * optional scope, each cast inside its branch. 0 shows the theme name, 1 an attachment as a list
 * item, 2 a bitmap photo, and any other id the text size name. Branch 0 and the default branch
 * need p1 to be a RowScope; a payload or scope of the wrong type makes the cast throw
 * ClassCastException during composition.
 */
package it.nordera

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import it.nordera.model.Attachment

internal class SettingsOptionContent(
    private val classId: Int,
    private val theme: Any,
) {
    @Composable
    operator fun invoke(
        p1: Any?,
    ) {
        when (classId) {
            0 -> {

            // The cast is needed because Modifier.weight exists only inside RowScope.
            val scope = p1 as RowScope

            // Weight 1 lets the text take the remaining row width, pushing the arrow icon to the
            // end.
            Text(
                text = "Tema: ${
                when (theme as AppTheme) {
                    AppTheme.TECHNICAL -> "Tecnico (predefinito)"
                    AppTheme.LIGHT -> "Chiaro"
                    AppTheme.DARK -> "Scuro"
                }
            }",
                modifier = with(scope) { Modifier.weight(1f) }
            )
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        
        }
            1 -> {

            // A non-image type picks the leading label. An image type describes its preview
            // instead.
            val attachment = theme as Attachment
            // For example, application/pdf leads with "Testo disponibile", while image/png leads
            // with "Anteprima immagine disponibile".
            ListItem(
                headlineContent = { Text(attachment.name) },
                supportingContent = { Text(attachment.kind) },
                leadingContent = { Text(if (!attachment.mimeType.startsWith("image/")) "Testo disponibile" else "Anteprima immagine disponibile") },
                trailingContent = { Icon(Icons.Outlined.Info, contentDescription = null) },
            )
        
        }
            2 -> {

            // Fit scales the whole photo to the width without cropping, inside a height of 140 to
            // 240 dp.
            Image(
                bitmap = (theme as Bitmap).asImageBitmap(),
                contentDescription = "Fotografia dello strumento",
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 140.dp, max = 240.dp),
                contentScale = ContentScale.Fit,
            )
        
        }
            else -> {

            // Also reached for any id other than 0, 1 or 2, negatives included.
            val scope = p1 as RowScope

            // No soft wrap and one line keep the label on a single line, so a long name is clipped
            // rather than growing the row.
            Text(
                text = "Dimensione testo: ${
                when (theme as AppFontSize) {
                    AppFontSize.COMPACT -> "Compatta"
                    AppFontSize.NORMAL -> "Normale"
                    AppFontSize.LARGE -> "Grande"
                }
            }",
                modifier = with(scope) { Modifier.weight(1f) },
                softWrap = false,
                maxLines = 1,
            )
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        
        }
        }
    }
}

/** The name of a theme in the theme menu. */
internal val AppTheme.label: String
    get() = when (this) {
        // Same strings as branch 0 above, so the menu and the selected row name a theme alike.
        AppTheme.TECHNICAL -> "Tecnico (predefinito)"
        AppTheme.LIGHT -> "Chiaro"
        AppTheme.DARK -> "Scuro"
    }

/** The name of a text size in the font size menu. */
internal val AppFontSize.label: String
    get() = when (this) {
        AppFontSize.COMPACT -> "Compatta"
        AppFontSize.NORMAL -> "Normale"
        AppFontSize.LARGE -> "Grande"
    }
