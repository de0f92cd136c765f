/*
 * Runs one shared-folder sync of the archive, then reports the outcome through the Compose states
 * it was given. The sync call runs on the IO dispatcher. On success the new archive goes to
 * onArchiveUpdated, the config state is refreshed and a summary message is set. On failure an
 * error message is set, and the syncing flag is cleared at the end.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FolderSyncLambda(
    private val syncManager: SharedSyncManager,
    private val archive: ArchiveData,
    private val onArchiveUpdated: (ArchiveData) -> Unit,
    private val syncConfig: MutableState<SharedSyncConfig?>,
    private val sharedMessage: MutableState<String?>,
    private val syncing: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        runCatching {
            withContext(Dispatchers.IO) {
                // withContext moves the sync call onto the IO dispatcher, off the caller's thread.
                syncManager.sync(archive)
            }
        }.onSuccess { result ->
            onArchiveUpdated(result.archive)
            // Reads the config from the manager again once the sync has finished, so the shown
            // config matches its state after the sync.
            syncConfig.value = syncManager.config()
            // The clause about unreadable packages appears only when skippedFiles is above zero:
            // with 3 read, 5 new, 1 conflict and 0 skipped the message ends with a plain period,
            // and with 2 skipped that clause is added before the final period.
            sharedMessage.value = "Sincronizzazione completata: ${result.importedFiles} pacchetti letti, ${result.addedItems} novità, ${result.conflicts} conflitti conservati${if (result.skippedFiles > 0) ", ${result.skippedFiles} pacchetti illeggibili ignorati (password diversa o file incompleto)." else "."}"
        }.onFailure {
            // A cancelled caller stops here, with no failure to report.
            if (it is CancellationException) throw it
            // When the exception has no message, a fixed hint about the folder and the connection
            // is shown instead.
            sharedMessage.value = "Sincronizzazione non riuscita: ${it.message ?: "controlla la cartella e la connessione"}"
        }
        // This line is reached after a success or after a reported failure, so either outcome
        // clears the busy flag.
        syncing.value = false
    }
}
