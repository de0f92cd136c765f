/*
 * Shows one Text for a machine header, choosing its wording and style by mode. Only mode 0 allows
 * a null machine. Every other mode dereferences it with !! and throws on null.
 */
package it.nordera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import it.nordera.model.Machine

internal class MachineTitleText(
    private val mode: Int,
    private val existing: Machine?,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
    0 -> Text(if (existing == null) "Nuovo strumento" else "Modifica strumento")
    1 -> Text(listOf(existing!!.manufacturer, existing.model).joinToString(" "), fontWeight = FontWeight.Bold)
    // With a blank model, the joined text keeps a trailing space in mode 1, but trim removes it
    // here and in modes 4 and 6.
    2 -> Text(listOf(existing!!.manufacturer, existing.model).joinToString(" ").trim(), fontWeight = FontWeight.Bold)
    3 -> Text("Seriale: ${existing!!.serial}")
    4 -> Text(listOf(existing!!.manufacturer, existing.model).joinToString(" ").trim(), fontWeight = FontWeight.Bold)
    5 -> Text("Seriale: ${existing!!.serial}")
    6 -> Text(listOf(existing!!.manufacturer, existing.model).joinToString(" ").trim(), fontWeight = FontWeight.Bold, maxLines = 1)
    else -> Text("Seriale: ${existing!!.serial}")
}
    }
}
