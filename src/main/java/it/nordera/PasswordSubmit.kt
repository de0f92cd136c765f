/*
 * Unlocks the vault from a typed password on the IO dispatcher, then reports the outcome through
 * the shared Compose state. If a password-wrapped data key is stored, the password is stretched
 * with PBKDF2 at 310,000 iterations and used to open it. Otherwise an older verifier hash at
 * 210,000 iterations is checked, and on a match a fresh random data key is wrapped with the
 * password. Both successful paths set vault.dataKey, reset the fails counter and migrate legacy
 * content before returning true. Afterwards working is cleared and either onSuccess runs or error
 * gets a message.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.security.SecureVault
import java.security.MessageDigest
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun passwordSubmit(
    onSuccess: () -> Unit,
    vault: SecureVault,
    password: MutableState<String>,
    working: MutableState<Boolean>,
    error: MutableState<String>
) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            val pwd = password.value
            val p = vault.prefs
            val salt = runCatching { p.getString("salt", null)?.let(SecureVault::unhex) }.getOrNull()
            if (salt != null) {
                val pwdDek = p.getString("dek_password", null)?.let { runCatching { SecureVault.unhex(it) }.getOrNull() }
                if (pwdDek != null) {
                    val opened = runCatching {
                        val passwordKey = SecretKeyFactory
                            .getInstance("PBKDF2WithHmacSHA256")
                            .generateSecret(PBEKeySpec(pwd.toCharArray(), salt, 310_000, 256))
                            .encoded
                        // Any exception from key derivation or from open turns into null here, so
                        // it counts as a failed attempt instead of surfacing as an error.
                        SecureVault.open(SecretKeySpec(passwordKey, "AES"), pwdDek)
                    }.getOrNull()
                    if (opened == null) {
                        vault.registerFailure()
                        false
                    } else {
                        vault.dataKey = SecretKeySpec(opened, "AES")
                        // commit writes synchronously, which is acceptable because this runs on
                        // the IO dispatcher.
                        p.edit().putInt("fails", 0).commit()
                        vault.migrateLegacyContent()
                        true
                    }
                } else {
                    // No password-wrapped key stored: check the verifier, then wrap a new data key with the password.
                    val verifier = runCatching { p.getString("verifier", null)?.let(SecureVault::unhex) }.getOrNull()
                    // legacyOk is true only when a verifier exists and matches; a missing or
                    // unreadable verifier is treated as a wrong password.
                    val legacyOk = verifier?.let {
                        val computed = SecretKeyFactory
                            .getInstance("PBKDF2WithHmacSHA256")
                            .generateSecret(PBEKeySpec(pwd.toCharArray(), salt, 210_000, 256))
                            .encoded
                        MessageDigest.isEqual(computed, it)
                    } == true
                    if (!legacyOk) {
                        vault.registerFailure()
                        false
                    } else {
                        // The new key is wrapped with the password before it becomes the active
                        // dataKey.
                        val key = SecureVault.randomKey()
                        vault.rewrapWithPassword(pwd, key)
                        vault.dataKey = key
                        p.edit().putInt("fails", 0).commit()
                        vault.migrateLegacyContent()
                        true
                    }
                }
            } else {
                false
            }
        }
    }
    working.value = false
    // Only a successful Result holding true reaches onSuccess; a successful false falls through to
    // the last branch.
    if (result.isSuccess && result.getOrThrow()) {
        onSuccess()
    } else if (result.isFailure) {
        error.value = result.exceptionOrNull()?.message ?: "Apertura non riuscita"
    } else {
        if (!vault.hasPassword()) {
            password.value = ""
            error.value = "Archivio cancellato dopo 10 password errate. Riapri l’app per ricominciare."
        } else {
            // For example, with fails at 3 this shows 7; coerceIn keeps the count between 0 and
            // 10.
            error.value = "Password errata. Rimangono ${(10 - vault.prefs.getInt("fails", 0)).coerceIn(0, 10)} tentativi."
        }
    }
}
