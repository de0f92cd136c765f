/*
 * Runs the vault's password activation, or its session disable, on the IO dispatcher. It then
 * clears the busy flag and either calls onDone or stores the error message, using a fixed Italian
 * text when the exception has no message.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.security.SecureVault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyAccessPassword(
    attivare: Boolean,
    vault: SecureVault,
    prima: MutableState<String>,
    working: MutableState<Boolean>,
    onDone: () -> Unit,
    errorState: MutableState<String>,
) {
    val esito = runCatching {
        withContext(Dispatchers.IO) {
            if (attivare) {
                val p = prima.value
                vault.activateWithPassword(p)
            } else {
                vault.disablePasswordInSession()
            }
        }
    }
    // The busy flag is cleared before the outcome is reported
    working.value = false
    esito.onSuccess { onDone() }
    esito.onFailure { t ->
        errorState.value = t.message ?: "Operazione non riuscita"
    }
}
