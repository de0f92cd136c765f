/*
 * Builds the initial state for one flag of a StandardField: classId 0 seeds it from visible and
 * any other value from printable, and neverEqualPolicy makes every write notify readers.
 */
package it.nordera

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import it.nordera.model.StandardField

class FieldFlagStateLambda(
    private val field: StandardField,
    private val classId: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (classId) {
            0 -> mutableStateOf(field.visible, neverEqualPolicy())
            else -> mutableStateOf(field.printable, neverEqualPolicy())
        }
    }
}
