package it.nordera.security

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.Key
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Livello di cifratura dell'archivio. Tutto passa da
 * [encrypt]/[decrypt]: chi salva o legge non sa nulla della cifratura.
 *
 * ## Modello di custodia
 *
 * Un'unica chiave dati (DEK) cifra tutto. La DEK non è mai scritta in
 * chiaro: è sempre custodita
 *  - dalla password utente (PBKDF2-SHA256, 310.000 iterazioni, sale di
 *    24 byte casuali, AES-256-GCM), oppure
 *  - da una chiave di questo dispositivo nell'Android Keystore.
 *
 * Se attivato, anche una chiave biometrica del Keystore custodisce la DEK.
 */
class SecureVault(val context: Context) {

    val prefs = context.getSharedPreferences("secure_gate", Context.MODE_PRIVATE)

    var dataKey: SecretKey? = null

    /**
     * The salt alone is not enough. A password exists only with a password-wrapped key or an old
     * verifier.
     */
    fun hasPassword(): Boolean = prefs.contains(KEY_SALT) &&
        (prefs.contains(KEY_DEK_PASSWORD) || prefs.contains(KEY_LEGACY_VERIFIER))
    /**
     * Both the flag and the stored box are required, so a half-written state reads as disabled.
     */
    val isBiometricEnabled: Boolean get() = prefs.getBoolean(KEY_BIO_ON, false) &&
        prefs.contains(KEY_DEK_BIO)
    fun passwordChoiceOffered(): Boolean = prefs.getBoolean(KEY_CHOICE_OFFERED, false)

    fun encrypt(data: ByteArray): ByteArray {
        val key = dataKey ?: error("Archivio bloccato: serve la password")
        val cipher = Cipher.getInstance(TRANSFORM).apply { init(Cipher.ENCRYPT_MODE, key) }
        // No IV is supplied, so the cipher generates a fresh one. It is stored at the front of the
        // output, as in seal().
        return cipher.iv + cipher.doFinal(data)
    }

    fun decrypt(data: ByteArray): ByteArray {
        // A box is a 12-byte IV, then the ciphertext, then a 16-byte tag. A 100-byte plaintext
        // gives 128 bytes, and an empty one the 28 bytes of IV and tag alone; a shorter box is
        // rejected.
        require(data.size >= IV_SIZE + TAG_BYTES) { "Archivio cifrato non valido" }
        val key = dataKey ?: error("Archivio bloccato: serve la password")
        // Any failure with the data key triggers a retry with the old Keystore key, so files that
        // have not been migrated yet still open. If both keys fail, the error from the data key is
        // rethrown, not the one from the old key.
        return try {
            open(key, data)
        } catch (e: Throwable) {
            val legacy = legacyKey()
            if (legacy != null) {
                try {
                    return open(legacy, data)
                } catch (_: Throwable) {}
            }
            throw e
        }
    }

    /**
     * Custodisce [key] con la password. Cambiare la password ricifra
     * solo la chiave: i dati non vengono toccati.
     */
    fun rewrapWithPassword(password: String, key: SecretKey) {
        val salt = ByteArray(SALT_BYTES).also { SecureRandom().nextBytes(it) }
        // The new salt and the key wrapped under it go into the same commit. A salt stored without
        // its matching box would make the password unusable.
        val editor = prefs.edit().putString(KEY_SALT, hex(salt))
        // The key length is given in bits: 32 bytes gives a 256-bit AES key.
        val spec = PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, DEK_BYTES * 8)
        val keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        val wrapKey = SecretKeySpec(keyBytes, "AES")
        val e = editor
            .putString(KEY_DEK_PASSWORD, hex(seal(wrapKey, key.encoded)))
            .remove(KEY_LEGACY_VERIFIER)
            .putInt(KEY_ATTEMPTS, 0)
            .commit()
        if (!e) throw IllegalStateException("Impossibile salvare la chiave dell'archivio: libera spazio sul dispositivo e riprova")
    }

    /**
     * La password inserita vale quella con cui è custodita la chiave
     * dell'archivio aperto: la verifica ricavando la chiave, non cifrando
     * nulla. Senza sale o senza chiave custodita dalla password nessuna
     * password vale.
     */
    fun matchesCurrentPassword(password: String): Boolean {
        val opened = dataKey ?: return false
        // A malformed salt reads as null, so no password matches.
        val salt = runCatching { prefs.getString(KEY_SALT, null)?.let { unhex(it) } }.getOrNull()
        if (salt != null) {
            val dek = prefs.getString(KEY_DEK_PASSWORD, null)
                ?.let { runCatching { unhex(it) }.getOrNull() } ?: return false
            val candidate = runCatching {
                val spec = PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, DEK_BYTES * 8)
                val keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
                open(SecretKeySpec(keyBytes, "AES"), dek)
            }.getOrNull()
                ?: return false
            // The comparison takes the same time no matter where the bytes differ.
            return MessageDigest.isEqual(candidate, opened.encoded)
        }
        return false
    }

    /**
     * Mette la password: la chiave dell'archivio aperto passa dalla chiave del dispositivo alla
     * password, e la busta del dispositivo viene tolta.
     */
    fun activateWithPassword(password: String) {
        val dek = dataKey ?: error("Archivio non aperto")
        // The password box is written first; the device box goes only once the key is safe under
        // the password.
        rewrapWithPassword(password, dek)
        runCatching { keystore().deleteEntry(KEYSTORE_DEVICE) }
        // Setting a password is the choice that an archive protected before it was optional is offered.
        prefs.edit().remove(KEY_DEK_DEVICE).putBoolean(KEY_CHOICE_OFFERED, true).commit()
    }

    /** Toglie la password: la chiave torna custodita da una chiave del dispositivo. */
    fun disablePasswordInSession() {
        val dek = dataKey ?: error("Archivio non aperto")
        // The data key is wrapped by the device first. If that throws, the password entries below
        // are still in place and the key stays recoverable.
        wrapWithDeviceKey(dek)
        disableBiometric()
        prefs.edit()
            .remove(KEY_DEK_PASSWORD)
            .remove(KEY_SALT)
            .remove(KEY_LEGACY_VERIFIER)
            .remove(KEY_ATTEMPTS)
            .commit()
    }

    // ---------------- Sblocco ----------------

    /** Apre un archivio senza password: richiede che non ce ne sia una. */
    fun openWithoutPassword() {
        if (hasPassword()) error("L'archivio è protetto da una password")
        val wrapped = prefs.getString(KEY_DEK_DEVICE, null)
            ?.let { runCatching { unhex(it) }.getOrNull() }
        if (wrapped != null) {
            // A missing device key ends in the error below. If the stored box fails to open, that
            // exception propagates unchanged.
            dataKey = runCatching { keystore().getKey(KEYSTORE_DEVICE, null) }
                .getOrNull()?.let { open(it, wrapped) }
                ?.let { SecretKeySpec(it, "AES") }
                ?: error("La chiave di questo dispositivo non è più disponibile: ripristina un backup cifrato")
        } else {
            // Prima creazione su questo dispositivo.
            val key = randomKey()
            wrapWithDeviceKey(key)
            dataKey = key
        }
        // Migration returns early without a data key, so it has to run after dataKey is set.
        migrateLegacyContent()
    }

    /**
     * Configura l'accesso con impronta o volto. Richiede archivio già
     * sbloccato. La chiave biometrica sta nell'Android Keystore, richiede
     * l'autenticazione dell'utente e si invalida se le impronte
     * registrate cambiano.
     */
    fun enableBiometric() {
        val dek = dataKey ?: error("Archivio non sbloccato")
        val ks = keystore()
        // The previous biometric key is replaced, so any older KEY_DEK_BIO box stops opening. The
        // box is overwritten below.
        runCatching { ks.deleteEntry(KEYSTORE_BIO) }
        val spec = KeyGenParameterSpec.Builder(
            KEYSTORE_BIO, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(true)
            .apply {
                // Un'autenticazione accettata abilita l'uso della chiave
                // per BIO_VALIDITY_SECONDS secondi.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setUserAuthenticationParameters(
                        BIO_VALIDITY_SECONDS,
                        KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
                    )
                } else {
                    @Suppress("DEPRECATION")
                    setUserAuthenticationValidityDurationSeconds(BIO_VALIDITY_SECONDS)
                }
            }.build()
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply { init(spec) }
        val cipher = Cipher.getInstance(TRANSFORM).apply {
            init(Cipher.ENCRYPT_MODE, generator.generateKey())
        }
        val box = cipher.iv + cipher.doFinal(dek.encoded)
        val e = prefs.edit()
            .putString(KEY_DEK_BIO, hex(box))
            .putBoolean(KEY_BIO_ON, true)
            .commit()
        if (!e) {
            // The new biometric key is deleted so a Keystore entry never exists without its box.
            runCatching { keystore().deleteEntry(KEYSTORE_BIO) }
            throw IllegalStateException("Impossibile salvare l'accesso biometrico: libera spazio sul dispositivo e riprova")
        }
    }

    fun disableBiometric() {
        runCatching { keystore().deleteEntry(KEYSTORE_BIO) }
        prefs.edit().remove(KEY_DEK_BIO).putBoolean(KEY_BIO_ON, false).commit()
    }

    /** Apre l'archivio con la chiave biometrica del Keystore. */
    fun unlockWithBiometric() {
        val box = prefs.getString(KEY_DEK_BIO, null)?.let { runCatching { unhex(it) }.getOrNull() }
            ?: error("Accesso con impronta o volto non configurato")
        val key = runCatching { keystore().getKey(KEYSTORE_BIO, null) }.getOrNull()
        if (key == null) {
            // Chiave sparita: l'accesso biometrico va riattivato.
            disableBiometric()
            error("Accesso con impronta o volto non più valido: apri con la password e riattivalo dalle Impostazioni")
        }
        val cipher = try {
            Cipher.getInstance(TRANSFORM)
                .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, box.copyOfRange(0, IV_SIZE))) }
        } catch (e: KeyPermanentlyInvalidatedException) {
            disableBiometric()
            error("Le impronte registrate sul dispositivo sono cambiate: apri con la password e riattiva l'accesso biometrico dalle Impostazioni")
        }
        val bytes = cipher.doFinal(box.copyOfRange(IV_SIZE, box.size))
        dataKey = SecretKeySpec(bytes, "AES")
        // A successful biometric unlock resets the failure count, just as rewrapping with a
        // password does.
        prefs.edit().putInt(KEY_ATTEMPTS, 0).commit()
        migrateLegacyContent()
    }

    // ---------------- Interni ----------------

    fun registerFailure() {
        val n = prefs.getInt(KEY_ATTEMPTS, 0) + 1
        // With MAX_ATTEMPTS at 10, a stored count of 9 plus this failure reaches 10 and erases
        // everything. The counter itself is never written as 10.
        if (n >= MAX_ATTEMPTS) {
            // Troppi tentativi falliti: si cancellano archivio, copie e chiavi.
            dataKey = null
            runCatching { context.filesDir.resolve("vault").deleteRecursively() }
            runCatching { context.cacheDir.resolve("exports").deleteRecursively() }
            runCatching { context.cacheDir.resolve("capture").deleteRecursively() }
            // This removes the salt and every wrapped key. Afterwards hasPassword() is false and
            // openWithoutPassword() starts over with a new random key.
            prefs.edit().clear().commit()
            runCatching {
                context.getSharedPreferences(PREFS_SHARED_SYNC, Context.MODE_PRIVATE).edit().clear().commit()
            }
            runCatching { keystore().deleteEntry(KEYSTORE_BIO) }
            runCatching { keystore().deleteEntry(KEYSTORE_DEVICE) }
            runCatching { keystore().deleteEntry(KEYSTORE_LEGACY) }
            return
        }
        prefs.edit().putInt(KEY_ATTEMPTS, n).commit()
    }

    /** Custodisce [dek] con una nuova chiave di questo dispositivo nel Keystore. */
    fun wrapWithDeviceKey(dek: SecretKey) {
        val ks = keystore()
        // A new device key makes the existing KEY_DEK_DEVICE box unreadable. The box is
        // overwritten by the commit below.
        runCatching { ks.deleteEntry(KEYSTORE_DEVICE) }
        val spec = KeyGenParameterSpec.Builder(
            KEYSTORE_DEVICE,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply { init(spec) }
        val cipher = Cipher.getInstance(TRANSFORM).apply {
            init(Cipher.ENCRYPT_MODE, generator.generateKey())
        }
        val e = prefs.edit()
            .putString(KEY_DEK_DEVICE, hex(cipher.iv + cipher.doFinal(dek.encoded)))
            .commit()
        // Una chiave del dispositivo senza la sua busta non serve: finché
        // non c'è la busta non si scrive nulla con la chiave nuova.
        if (!e) throw IllegalStateException("Impossibile salvare la chiave dell'archivio: libera spazio sul dispositivo e riprova")
    }

    /**
     * Ricifra con la DEK i file dell'archivio e la password di
     * sincronizzazione ancora cifrati con la vecchia chiave del Keystore.
     */
    fun migrateLegacyContent() {
        val legacy = legacyKey() ?: return
        val dek = dataKey ?: return
        var allMigrated = true
        context.filesDir.resolve("vault").walkTopDown().filter { it.isFile }.forEach { file ->
            val content = try { open(legacy, file.readBytes()) } catch (_: Throwable) { return@forEach }
            val ok = runCatching {
                // The new content goes to a sibling file first, so a crash mid-write does not
                // leave the original half overwritten.
                val temp = file.resolveSibling(file.name + ".mig")
                val cipher = Cipher.getInstance(TRANSFORM).apply { init(Cipher.ENCRYPT_MODE, dek) }
                temp.writeBytes(cipher.iv + cipher.doFinal(content))
                if (!temp.renameTo(file)) { temp.copyTo(file); temp.delete() }
            }.isSuccess
            if (!ok) allMigrated = false
        }
        val sync = context.getSharedPreferences(PREFS_SHARED_SYNC, Context.MODE_PRIVATE)
        sync.getString(KEY_SHARED_PASSWORD, null)?.let { encoded ->
            val box = runCatching { Base64.decode(encoded, Base64.NO_WRAP) }.getOrNull()
            val plain = box?.let { runCatching { open(legacy, it) }.getOrNull() }
            if (plain != null) {
                sync.edit()
                    .putString(KEY_SHARED_PASSWORD, Base64.encodeToString(seal(dek, plain), Base64.NO_WRAP))
                    .commit()
            }
        }
        // La vecchia chiave resta se qualcosa non si è ricifrato: un
        // passaggio successivo ritenta.
        if (allMigrated) runCatching { keystore().deleteEntry(KEYSTORE_LEGACY) }
    }

    fun legacyKey(): Key? =
        runCatching { keystore().getKey(KEYSTORE_LEGACY, null) }.getOrNull()

    /**
     * AndroidKeyStore must be loaded before use. The null argument loads it with no stream or
     * password.
     */
    fun keystore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    companion object {
        const val KEYSTORE_LEGACY = "machine_reader"
        const val KEYSTORE_DEVICE = "machine_reader_dispositivo"
        const val KEYSTORE_BIO = "machine_reader_biometrico"
        const val PREFS_SHARED_SYNC = "shared_sync"
        const val KEY_DEK_PASSWORD = "dek_password"
        const val KEY_LEGACY_VERIFIER = "verifier"
        const val KEY_DEK_DEVICE = "dek_device"
        const val KEY_SALT = "salt"
        const val KEY_DEK_BIO = "dek_biometric"
        const val KEY_BIO_ON = "biometric"
        const val KEY_ATTEMPTS = "fails"
        const val KEY_SHARED_PASSWORD = "password"
        const val KEY_CHOICE_OFFERED = "password_choice_offered"
        const val IV_SIZE = 12
        const val SALT_BYTES = 24
        const val DEK_BYTES = 32
        const val TAG_BYTES = 16
        const val MAX_ATTEMPTS = 10
        const val PBKDF2_ITERATIONS = 310_000
        // Finestra di riuso rapido di un'autenticazione biometrica.
        const val BIO_VALIDITY_SECONDS = 30

        const val TRANSFORM = "AES/GCM/NoPadding"

        fun seal(key: Key, data: ByteArray): ByteArray {
            val cipher = Cipher.getInstance(TRANSFORM).apply { init(Cipher.ENCRYPT_MODE, key) }
            return cipher.iv + cipher.doFinal(data)
        }

        /**
         * The 128-bit tag matches TAG_BYTES. A box shorter than 12 bytes makes copyOfRange throw.
         */
        fun open(key: Key, box: ByteArray): ByteArray =
            Cipher.getInstance(TRANSFORM)
                .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, box.copyOfRange(0, IV_SIZE))) }
                .doFinal(box.copyOfRange(IV_SIZE, box.size))

        fun randomKey(): SecretKeySpec = SecretKeySpec(ByteArray(DEK_BYTES).also { SecureRandom().nextBytes(it) }, "AES")

        /**
         * Each byte becomes two lowercase digits, and a negative byte is formatted as unsigned: -1
         * gives "ff". A 32-byte key becomes 64 characters.
         */
        fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

        fun unhex(text: String): ByteArray {
            require(text.length % 2 == 0)
            // The value "ff" parses to 255 and toByte() turns it back into -1, which reverses
            // hex(). Odd lengths fail the require, and non-hex characters throw
            // NumberFormatException.
            return text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }
    }
}
