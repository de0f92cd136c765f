/*
 * Builds an updated copy of one field from an editor input and passes it to onChange, with kind
 * choosing which property the value replaces. Kinds 0 to 4 take a String and carry over the
 * visibility and print flags from the two shared states. Kind 5 and any other kind take a Boolean,
 * store it in toggleState and set visibility or the print flag.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.StandardField

class StandardFieldChange(
    val onChange: (StandardField) -> Unit,
    val field: StandardField,
    val toggleState: MutableState<Boolean>,
    val otherState: MutableState<Boolean>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Text edits keep the current visibility and print flags
            0 -> onChange(field.copy(symbol = value as String, visible = toggleState.value, printable = otherState.value))
            1 -> onChange(field.copy(description = value as String, visible = toggleState.value, printable = otherState.value))
            2 -> onChange(field.copy(unit = value as String, visible = toggleState.value, printable = otherState.value))
            3 -> onChange(field.copy(comparator = value as String, visible = toggleState.value, printable = otherState.value))
            4 -> onChange(field.copy(limit = value as String, visible = toggleState.value, printable = otherState.value))
            5 -> {
                val checked = value as Boolean
                toggleState.value = checked
                onChange(field.copy(visible = checked, printable = otherState.value))
            }
            else -> {
                // Here toggleState holds the print flag and otherState supplies visibility, the
                // reverse of the text kinds.
                val checked = value as Boolean
                toggleState.value = checked
                onChange(field.copy(visible = otherState.value, printable = checked))
            }
        }
    }
}
