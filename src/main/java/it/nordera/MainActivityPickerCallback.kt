/*
 * Serves two callbacks, chosen by classId. Every dependency defaults to null, and each mode
 * dereferences its own with !!, so a missing one throws NullPointerException. Mode 0 deletes an
 * inspection through eliminaLettura. Any other mode takes a picked folder Uri and configures the
 * shared sync manager with the folder name and a password. On success it refreshes the config, the
 * auto-sync flag and the pending flag and posts a message. On failure it posts the exception
 * message.
 */
package it.nordera

import android.net.Uri

internal class MainActivityPickerCallback(
    private val classId: Int,
    private val clientId: String? = null,
    private val machine: it.nordera.model.Machine? = null,
    private val locali: it.nordera.licenza.LettureLocali? = null,
    private val store: it.nordera.data.ArchiveStore? = null,
    private val configState: androidx.compose.runtime.MutableState<it.nordera.data.SharedSyncConfig?>? = null,
    private val autoSyncState: androidx.compose.runtime.MutableState<Boolean>? = null,
    private val pendingState: androidx.compose.runtime.MutableState<Boolean>? = null,
    private val messageState: androidx.compose.runtime.MutableState<String?>? = null,
    private val entrataState: androidx.compose.runtime.MutableState<it.nordera.invito.Entrata?>? = null,
    private val manager: it.nordera.data.SharedSyncManager? = null,
    private val passwordState: androidx.compose.runtime.MutableState<String>? = null,
    private val folderState: androidx.compose.runtime.MutableState<String>? = null,
    private val archiveState: androidx.compose.runtime.MutableState<it.nordera.data.ArchiveData>? = null,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            val lettura = p1 as it.nordera.model.Inspection
            // This mode needs locali, store, archiveState, manager, messageState, clientId and
            // machine to all be non-null.
            eliminaLettura(locali!!, store!!, archiveState!!, manager!!, messageState!!, clientId!!, machine!!.id, lettura)
            kotlin.Unit
        }
        else -> {
            val uri = p1 as Uri?
            if (uri != null) {
                val entrata = entrataState!!.value
                // A pending entrata's password takes priority, and the typed password is used only
                // when entrata is null.
                val password = entrata?.password ?: passwordState!!.value
                // entrataState is cleared before configure is called, so the entrata is consumed
                // even if configuration fails.
                entrataState.value = null
                // runCatching turns any exception thrown by configure into the failure branch
                // instead of letting it escape the callback.
                runCatching { manager!!.configure(uri, folderState!!.value, password) }
                    .onSuccess {
                        configState!!.value = manager!!.config()
                        // The flag defaults to true when "auto_sync_startup" has never been
                        // stored.
                        autoSyncState!!.value = manager.prefs.getBoolean("auto_sync_startup", true)
                        pendingState!!.value = false
                        messageState!!.value = "Cartella condivisa configurata. La sincronizzazione automatica all’avvio è ${if (autoSyncState.value) "attiva" else "disattivata"}."
                    }
                    .onFailure { messageState!!.value = it.message ?: "Configurazione non riuscita" }
            }
            kotlin.Unit
        }
    }
}
