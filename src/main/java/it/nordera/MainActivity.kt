/*
 * Hosts the app's Compose UI and keeps the vault and its unlock state in a SessionViewModel, so
 * they survive activity recreation. onCreate builds one BiometricPrompt whose callback passes each
 * outcome to the callback waiting in biometricResult, and it opens a vault that has no password
 * right away. onStop records when the activity left the screen. onStart compares that gap with the
 * relock_minutes preference and drops the data key and the unlocked flag once it is exceeded.
 */
package it.nordera

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import it.nordera.security.SecureVault

class MainActivity : FragmentActivity() {

    // The session's vault, so that the data key it opened outlives a configuration change.
    private val vault by lazy { session.vault ?: SecureVault(applicationContext).also { session.vault = it } }
    val session: SessionViewModel by lazy { ViewModelProvider(this)[SessionViewModel::class.java] }

    var biometricPrompt: BiometricPrompt? = null
    /**
     * Callback of the prompt in progress. Success and error clear it, but a failed attempt does
     * not, because the prompt stays open for another try.
     */
    var biometricResult: ((Boolean, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val executor = mainExecutor
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Cleared before the call, so the result is delivered once and a callback that
                // starts a new prompt is not wiped afterwards.
                val callbackResult = biometricResult
                biometricResult = null
                callbackResult?.invoke(true, "")
            }

            override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                // Cancellation, negative button and cancellation by the system report no message
                val message = if (errorCode == 10 || errorCode == 13 || errorCode == 5) "" else errorString.toString()
                val callbackResult = biometricResult
                biometricResult = null
                callbackResult?.invoke(false, message)
            }

            override fun onAuthenticationFailed() {
                biometricResult?.invoke(false, "Impronta o volto non riconosciuti. Usa la password oppure riprova.")
            }
        }
        biometricPrompt = BiometricPrompt(this, executor, callback)
        if (!vault.hasPassword()) {
            // With no password set there is nothing to ask, so the vault opens now. A failure
            // leaves the session locked and stores a message for display, using a fixed text when
            // the exception has none.
            runCatching { vault.openWithoutPassword() }
                .onSuccess {
                    session.everUnlocked = true
                    session.unlocked = true
                }
                .onFailure { session.openingFailure = it.message ?: "Archivio non apribile" }
        }
        setContent {
            NordeRaApp(
                vault = vault,
                // HomeAuthenticateLambda asks for the authenticators that the biometric key needs
                onAuthenticateRequest = @Suppress("UNCHECKED_CAST") (HomeAuthenticateLambda(this) as ((Boolean, String) -> Unit) -> Unit),
                biometricAvailable = ::isBiometricUsable
            )
        }
    }

    private fun requestBiometric(onResult: (Boolean, String) -> Unit) {
        // This prompt takes biometrics alone, so a screen lock without them is not enough.
        if (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            onResult(false, "Impronta o riconoscimento volto non disponibile sul telefono")
            return
        }
        biometricResult = onResult
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle("NordeRa")
            .setNegativeButtonText("Usa password")
        // authenticate returns Unit, so this fallback runs only when no prompt was built. The
        // pending callback is dropped before the failure is reported.
        biometricPrompt?.authenticate(builder.build()) ?: run {
            biometricResult = null
            onResult(false, "Autenticazione biometrica non disponibile")
        }
    }

    private fun isBiometricUsable(): Boolean {
        val manager = BiometricManager.from(this)
        val status = manager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        return status == BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun onStart() {
        super.onStart()
        // Zero means no stop has been recorded, as on the first start, which makes awayMs 0 so no
        // relock happens.
        val leftAt = session.leftAt.takeIf { it > 0L }
        val awayMs = leftAt?.let { System.currentTimeMillis() - it } ?: 0L
        val idleMinutes = getSharedPreferences("display_preferences", android.content.Context.MODE_PRIVATE)
            .getInt("relock_minutes", 1)
        // With the default of 1 minute, an absence of 90 000 ms exceeds 60 000 and relocks. A
        // value of 0 minutes turns relocking off, and a vault without a password is never
        // relocked.
        if (vault.hasPassword() && session.unlocked && idleMinutes > 0 && awayMs > idleMinutes * 60_000L) {
            vault.dataKey = null
            session.unlocked = false
            session.biometricPromptShown = false
        }
        // Reset so the same absence is not measured again at a later start.
        session.leftAt = 0L
    }

    override fun onStop() {
        super.onStop()
        session.leftAt = System.currentTimeMillis()
    }
}
