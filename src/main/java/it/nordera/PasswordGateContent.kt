package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import it.nordera.security.SecureVault

/**
 * onForgot, onCancel and onReset share one type, so a swapped argument order would still compile.
 */
private class PasswordGateContent(private val vault: SecureVault, private val onSubmit: (String) -> Unit, private val onForgot: () -> Unit, private val allowBiometric: Boolean, private val onCancel: () -> Unit, private val onReset: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The flags always come from the fixed 9.
        PasswordGate(vault, onSubmit, onForgot, allowBiometric, onCancel, onReset, composer, updateChangedFlags(9))
    }
}
