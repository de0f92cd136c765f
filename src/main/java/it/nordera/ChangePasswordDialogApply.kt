/*
 * Validates the new password fields and, when they pass, starts the vault password change on the
 * given scope.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.security.SecureVault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangePasswordDialogApply(
    private val scope: CoroutineScope,
    private val nextState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val confirmationState: MutableState<String>,
    private val currentState: MutableState<String>,
    private val workingState: MutableState<Boolean>,
    private val vault: SecureVault,
    private val onChanged: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val next = nextState.value
        val confirmation = confirmationState.value
        // Checks run in order and only the first failure is reported. For example, a 5-character
        // password that also differs from its confirmation shows only the length message.
        when {
            next.length < 8 -> errorState.value = "La nuova password deve avere almeno 8 caratteri"
            next != confirmation -> errorState.value = "Le nuove password non coincidono"
            next == currentState.value -> errorState.value = "La nuova password è uguale a quella attuale"
            else -> {
                // This is set before launching, so the working flag is already true when the
                // coroutine starts.
                workingState.value = true
                scope.launch { changePassword(vault, currentState, nextState, workingState, onChanged, errorState) }
            }
        }
    }
}
