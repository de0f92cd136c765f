/*
 * Runs one of six callbacks picked by classId, so a single Function1 class can stand in for
 * several small lambdas. Each branch casts p1, first and second to the types it expects, so the
 * values passed to the constructor must match the classId or the call fails with a
 * ClassCastException. The branches select a client and machine for a PDF, fill a lazy list, save a
 * sync toggle, pass on an edited archive, cancel a Handler callback or unlock a mutex.
 */
package it.nordera

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncManager
import it.nordera.model.Client
import it.nordera.model.Machine
import android.os.Handler
import kotlinx.coroutines.sync.Mutex

// Lambda condivisa: il comportamento dipende da classId, first e second sono i valori catturati
class HomeLambda33(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any classId outside 0 to 4 falls to the else branch, which treats first as a Mutex.
        when (classId) {
            0 -> {
                val m = p1 as Machine
                val client = first as Client
                val selectedClientPdf = second as MutableState<Pair<String?, Machine?>?>
                // The pair holds the client id and the tapped machine, so readers of this state
                // get both together in one write.
                selectedClientPdf.value = client.id to m
            }
            1 -> {
                val scope = p1 as LazyListScope
                // Intestazione della lista
                scope.item(content = `ComposableSingletons$MainActivityKt`.lambda_69 as @Composable LazyItemScope.() -> Unit)
                val items = first as List<Any?>
                // The header row is always added first, then either one placeholder row or one row
                // per element: for example, 3 items give 4 rows in total.
                if (items.isEmpty()) {
                    // Lista vuota: mostra il segnaposto
                    scope.item(content = `ComposableSingletons$MainActivityKt`.lambda_70 as @Composable LazyItemScope.() -> Unit)
                } else {
                    // second is only cast when the list has elements, so an empty list never
                    // touches it.
                    val onItemClick = second as (Any?) -> Unit
                    scope.items(
                        count = items.size,
                        // No key is given, so rows are keyed by position.
                        key = null,
                        contentType = { null },
                        itemContent = ClientDetailItemContent(items, onItemClick, 1)
                    )
                }
            }
            2 -> {
                val checked = p1 as Boolean
                val ctx = first as SharedSyncManager
                val autoSync = second as MutableState<Boolean>
                autoSync.value = checked
                // The state changes first, and apply() writes the preference in the background, so
                // the screen shows the new value before it is saved.
                ctx.prefs.edit().putBoolean("auto_sync_startup", checked).apply()
            }
            3 -> {
                val checked = p1 as Boolean
                // copy leaves the captured archive unchanged. The callback gets a new instance
                // that differs only in printOriginalsInPdf.
                val updatedArchive = (second as ArchiveData).copy(printOriginalsInPdf = checked)
                (first as (ArchiveData) -> Unit)(updatedArchive)
            }
            // Only pending posts of this exact Runnable instance are removed. A run that has
            // already started is not stopped.
            4 -> (first as Handler).removeCallbacks(second as Runnable)
            else -> {
                (first as Mutex).unlock(null)
            }
        }
    }
}
