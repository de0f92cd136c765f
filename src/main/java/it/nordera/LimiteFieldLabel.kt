/*
 * Composes a label for a StandardField: classId 0 shows its symbol after "Limite per", any other
 * value shows its unit in monospace.
 */
package it.nordera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import it.nordera.model.StandardField

internal class LimiteFieldLabel(private val classId: Int, private val campo: StandardField) {
    @Composable
    operator fun invoke(): Unit = when (classId) {
        0 -> Text("Limite per ${campo.symbol}")
        else -> Text(campo.unit, fontFamily = FontFamily.Monospace)
    }
}
