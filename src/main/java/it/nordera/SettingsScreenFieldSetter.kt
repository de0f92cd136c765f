/*
 * Writes a value into one settings field's state. classId picks both the expected type and any
 * filtering. If the value's type does not match the chosen id, the cast throws ClassCastException.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// Aggiorna lo stato di un campo di SettingsScreen; classId sceglie come filtrare il valore.
class SettingsScreenFieldSetter(
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function1<Any, Unit> {
    override operator fun invoke(it: Any) {
        when (classId) {
            0, 1, 2, 5, 6, 7, 9, 10, 11, 12, 14, 16, 17 -> {
                state.value = it as String
            }
            3 -> {
                state.value = it as IntSize
            }
            // Non-digits are dropped before truncation. For example, "12a-34" becomes "1234", and
            // "ab123456789" keeps "12345678".
            4 -> {
                // Solo cifre, al massimo 8
                state.value = buildString { (it as String).forEach { c -> if (c.isDigit()) append(c) } }.take(8)
            }
            8 -> {
                state.value = it as Boolean
            }
            13 -> {
                state.value = it as Int
            }
            15 -> {
                // Uppercases before truncating, so "ab-c" becomes "AB-C" and anything past 20
                // characters is lost.
                state.value = (it as String).uppercase().take(20)
            }
            else -> {
                // Solo cifre, al massimo 3
                state.value = buildString { (it as String).forEach { c -> if (c.isDigit()) append(c) } }.take(3)
            }
        }
    }
}
