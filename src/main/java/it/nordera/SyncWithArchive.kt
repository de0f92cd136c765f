/*
 * Runs the shared-archive sync on the archive's current value without writing the result back.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncManager
import it.nordera.data.SharedSyncResult

internal suspend fun syncWithArchive(syncManager: SharedSyncManager, archive: MutableState<ArchiveData>): SharedSyncResult =
    syncManager.sync(archive.value)
