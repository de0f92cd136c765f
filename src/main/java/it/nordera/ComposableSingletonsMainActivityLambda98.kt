/*
 * Supplies the content of two buttons, chosen by an integer id. invoke() receives the caller's
 * RowScope, so the icon and text it emits become children of that button row, one after the other.
 * Id 0 shows the image-picking label, and any other id shows the manual-entry label.
 */
package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenuto dei pulsanti: riceve lo scope della riga del pulsante. */
class ComposableSingletonsMainActivityLambda98(private val classId: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (classId) {
            0 -> {
                Icon(
                    Icons.Filled.AddPhotoAlternate,
                    contentDescription = null
                )
                // The two leading spaces in the string put a gap between the icon and the words.
                Text("  Scegli una o più immagini")
            }
            else -> {
                // Reached by id 1 through `INSTANCE$1`, and by any other id except 0.
                Icon(
                    Icons.Outlined.EditNote,
                    contentDescription = null
                )
                // maxLines = 1 keeps this label on a single line, while the image label above has
                // no limit and can wrap.
                Text("  Inserisci dati manualmente", maxLines = 1)
            }
        }
    }
    companion object {
        val INSTANCE = ComposableSingletonsMainActivityLambda98(
            0
        )
        val `INSTANCE$1` = ComposableSingletonsMainActivityLambda98(
            1
        )
    }
}
