/*
 * Redraws AccessPasswordDialog when invoked with a composer, passing the vault, confirm mode and
 * both callbacks captured at construction, plus a coroutine scope remembered in that composition.
 */
package it.nordera

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.Composer
import it.nordera.security.SecureVault

class AccessPasswordDialogRestart(
    private val vault: SecureVault,
    private val confirmMode: Boolean,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The dialog is drawn again with the captured vault, mode and callbacks.
        composer.compose { AccessPasswordDialog(confirmMode, vault, rememberCoroutineScope(), onConfirm, onDismiss) }
    }
}
