/*
 * Runs a one-off background refresh of the shared archive when the app starts, then tells the user
 * the outcome with a toast. The sync itself runs on the IO dispatcher through syncWithArchive. The
 * Compose state and the toasts are handled back in the caller's context once withContext returns.
 */
package it.nordera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** For Pro users, refreshes the shared archive at startup when one is configured and auto-sync is enabled. */
internal suspend fun autoSyncOnStartup(
    pro: Boolean,
    syncManager: SharedSyncManager,
    archive: MutableState<ArchiveData>,
    context: Context,
) {
    // A missing preference counts as true, so auto-sync stays on until it is turned off.
    if (!pro || syncManager.config() == null || !syncManager.prefs.getBoolean("auto_sync_startup", true)) return
    // Any exception from the sync becomes the failure toast instead of propagating.
    runCatching { withContext(Dispatchers.IO) { syncWithArchive(syncManager, archive) } }
        .onSuccess { result ->
            archive.value = result.archive
            val ignoriati = if (result.skippedFiles > 0) " • ${result.skippedFiles} pacchetti illeggibili ignorati" else ""
            val messaggio =
                if (result.importedFiles > 0) "Archivio allineato: ${result.addedItems} novità$ignoriati"
                else "Archivio condiviso aggiornato$ignoriati"
            Toast.makeText(context, messaggio, Toast.LENGTH_LONG).show()
        }
        .onFailure {
            Toast.makeText(context, "Allineamento rinviato: apri Impostazioni per riprovare", Toast.LENGTH_LONG).show()
        }
}
