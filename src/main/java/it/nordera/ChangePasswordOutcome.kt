/*
 * Checks that the vault is unlocked, that the new password has at least 8 characters and that the
 * current password matches, then rewraps the data key under the new password.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.security.SecureVault

internal suspend fun changePasswordOutcome(
    vault: SecureVault,
    currentState: MutableState<String>,
    nextState: MutableState<String>
) {
    val current = currentState.value
    val next = nextState.value
    // Each failure is thrown as an exception carrying the Italian message.
    if (vault.dataKey == null) error("Archivio bloccato: riapri con la password")
    require(next.length >= 8) { "Usa almeno 8 caratteri" }
    check(vault.matchesCurrentPassword(current)) { "La password attuale non è corretta" }
    require(next.length >= 8) { "Usa almeno 8 caratteri" }

    val newKey = vault.dataKey ?: SecureVault.randomKey().also { vault.disableBiometric() }
    vault.rewrapWithPassword(next, newKey)
    vault.dataKey = newKey
}
