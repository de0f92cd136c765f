package it.nordera

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import it.nordera.security.SecureVault

/** The unlock state of one app session, kept across configuration changes and read by Compose. */
class SessionViewModel : ViewModel() {
    var unlocked by mutableStateOf(false)
    var everUnlocked by mutableStateOf(false)
    var leftAt by mutableLongStateOf(0L)
    var openingFailure by mutableStateOf<String?>(null)
    var biometricPromptShown by mutableStateOf(false)
    var vault: SecureVault? = null
}

/** Marks the biometric prompt of this session as shown (PasswordGate's onAutoPromptShown). */
internal class BiometricPromptShownAction(private val classId: Int, private val model: SessionViewModel) : () -> Unit {
    override fun invoke() {
        model.biometricPromptShown = true
    }
}
