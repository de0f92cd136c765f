package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.SafetyStandard

/**
 * Confirm of the delete dialog of StandardsScreen: deletes the standard, then closes the dialog.
 */
internal class StandardsScreenDeleteLambda(
    private val onDelete: (SafetyStandard) -> Unit,
    private val norma: SafetyStandard,
    private val daEliminare: MutableState<SafetyStandard?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onDelete(norma)
        daEliminare.value = null
    }
}

/**
 * Delete icon of a standard's row: asks for confirmation by putting the standard in the state
 * that the delete dialog shows.
 */
internal class SetStateAction(
    private val kind: Int,
    private val value: Any?,
    private val state: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
