/*
 * Wraps two actions as Function1 objects so they can be passed where a lambda is expected.
 * AttachmentBytesReference forwards a name to ArchiveStore.attachmentBytes. HomeAuthenticateLambda
 * first checks that strong biometric or device-credential authentication is available, and reports
 * failure through the callback if it is not. Otherwise it stores the callback on the activity and
 * starts the activity's prompt.
 */
package it.nordera

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

import it.nordera.data.ArchiveStore

import kotlin.jvm.functions.Function1

class AttachmentBytesReference(private val receiver: ArchiveStore) : Function1<String, ByteArray?> {
    override fun invoke(name: String): ByteArray? {
        return receiver.attachmentBytes(name)
    }
}

class HomeAuthenticateLambda(private val activity: MainActivity) : Function1<(Boolean, String?) -> Unit, Unit> {
    override fun invoke(onResult: (Boolean, String?) -> Unit) {
        val authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        // Without a usable biometric or device credential the caller falls back to the password.
        if (BiometricManager.from(activity).canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) {
            onResult(false, "Impronta, volto o codice di blocco non disponibili su questo dispositivo. Apri con la password.")
            return
        }
        // The callback is stored before authenticate runs, so it is already on the activity when
        // the prompt reports.
        activity.biometricResult = onResult
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Apri NordeRa")
            .setAllowedAuthenticators(authenticators)
            .build()
        // If the activity has no prompt, the safe call does nothing, and onResult is not called
        // here.
        activity.biometricPrompt?.authenticate(promptInfo)
    }
}
