package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.security.SecureVault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun changePassword(
    vault: SecureVault,
    current: MutableState<String>,
    next: MutableState<String>,
    working: MutableState<Boolean>,
    onChanged: () -> Unit,
    errorText: MutableState<String>
) {
    runCatching {
        withContext(Dispatchers.IO) {
            // If the current password does not match, the rewrap never runs and the failure branch
            // reports it.
            changePasswordOutcome(vault, current, next)
        }
    }.onSuccess {
        // Both branches clear the working flag, so it is reset whether the change succeeds or
        // fails.
        working.value = false
        onChanged()
    }.onFailure { throwable ->
        working.value = false
        // Used when the exception carries no message.
        errorText.value = throwable.message ?: "Cambio password non riuscito"
    }
}
