/*
 * Implements a no-argument callback whose behavior is chosen by classId. captured0 and captured1
 * carry the branch's inputs, and captured2 is a MutableState that most branches write to close a
 * prompt, clear a selection or report a message. The branches remove the session password, open an
 * attachment, switch tabs, mark the session unlocked, handle back, unlink the shared folder, or
 * apply a theme, font size or standard.
 */
package it.nordera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Attachment
import it.nordera.model.Client
import it.nordera.model.SafetyStandard
import it.nordera.security.SecureVault

/** Click callbacks of the Home screen, selected by [classId]. */
@Suppress("UNCHECKED_CAST")
class MainActivityHomeLambda12(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: MutableState<Any?>,
    val classId: Int
) : Function0<Unit> {

    /**
     * Takes the two states in swapped order: the third argument becomes captured1 and the second
     * becomes captured2.
     */
    constructor(
        captured0: Any?,
        captured2: MutableState<Any?>,
        captured1: MutableState<Any?>,
        classId: Int
    ) : this(captured0, captured1 as Any?, captured2, classId)

    override fun invoke() {
        when (classId) {
            0 -> {
                val vault = captured0 as SecureVault
                val ctx = captured1 as Context
                // A failure is shown in a toast rather than thrown. When the exception has no
                // message, the toast uses a hint instead.
                runCatching { vault.disablePasswordInSession() }.fold(
                    onSuccess = { Toast.makeText(ctx, "Password rimossa. Puoi riattivarla da Impostazioni, Sicurezza.", Toast.LENGTH_LONG).show() },
                    onFailure = { Toast.makeText(ctx, "Rimozione non riuscita: ${it.message ?: "riprova dalle Impostazioni"}", Toast.LENGTH_LONG).show() }
                )
                // Runs after both success and failure, so the prompt is marked offered and closed
                // either way.
                vault.prefs.edit().putBoolean("password_choice_offered", true).commit()
                captured2.value = false
            }
            1 -> {
                val store = captured0 as ArchiveStore
                val attachment = captured1 as Attachment
                // Only a failure writes captured2, with the exception message or a default text.
                // Success leaves captured2 unchanged.
                runCatching {
                    store.openAttachment(attachment)
                }.fold(onSuccess = { Unit }, onFailure = { ex ->
                    captured2.value = ex.message ?: "Nessuna app disponibile per aprire il file."
                })
            }
            2 -> {
                val triple = captured0 as Triple<*, *, *>
                captured2.value = triple.first as MainTab
                // Any tab other than ALTRO resets the second state to MorePage.MENU.
                if (triple.first != MainTab.ALTRO) (captured1 as MutableState<Any?>).value = MorePage.MENU
            }
            3 -> {
                (captured2.value as Attachment?)?.let { (captured0 as (Attachment) -> Unit).invoke(it) }
                captured2.value = null
                (captured1 as MutableState<Any?>).value = null
            }
            4 -> {
                val filesDir = (captured0 as SecureVault).context.filesDir
                // Records whether vault/onboarding.bin exists under the app's files directory,
                // then marks the session unlocked.
                captured2.value = filesDir.resolve("vault/onboarding.bin").exists()
                val model = captured1 as SessionViewModel
                model.everUnlocked = true
                model.unlocked = true
            }
            5 -> {
                val shown = captured1 as MutableState<Any?>
                // With a client selected, the client is cleared and shown set false. With no
                // client and shown false, captured0 runs and nothing else changes. With shown
                // true, only shown becomes false.
                if ((captured2.value as Client?) != null) {
                    captured2.value = null
                } else if (!(shown.value as Boolean)) {
                    (captured0 as () -> Unit).invoke()
                    return
                }
                shown.value = false
            }
            6 -> {
                (captured0 as SharedSyncManager).prefs.edit().clear().apply()
                captured2.value = null
                (captured1 as MutableState<Any?>).value = "Cartella condivisa scollegata. I dati locali restano disponibili."
            }
            7 -> {
                (captured0 as (AppTheme) -> Unit).invoke(captured1 as AppTheme)
                captured2.value = false
            }
            8 -> {
                (captured0 as (AppFontSize) -> Unit).invoke(captured1 as AppFontSize)
                captured2.value = false
            }
            else -> {
                (captured0 as (SafetyStandard) -> Unit).invoke(captured1 as SafetyStandard)
                captured2.value = null
            }
        }
    }
}
