package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import it.nordera.security.SecureVault

class MainActivityKtExternalSyntheticLambda211(
    private val vault: SecureVault,
    private val confirmMode: Boolean,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The captured flags get bit 0 forced on, so for example 6 becomes 7.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(flags or 1)
        AccessPasswordDialog(vault, confirmMode, onConfirm, onDismiss, composer, updateChangedFlags)
    }
}
