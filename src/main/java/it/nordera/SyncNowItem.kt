/*
 * Shows the sync now button for the settings list and wires it to a remembered SyncActionHandler
 * in folder sync mode. The handler is rebuilt only when pro, the scope, the sync manager, the
 * archive or the update callback changes. The enabled state and the label are read fresh from the
 * sync state holders on each composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager


import kotlinx.coroutines.CoroutineScope

/** List item with the "sync now" button. */
class SyncNowItem(
    val syncingDelegate: MutableState<Boolean>,
    val syncConfigDelegate: MutableState<SharedSyncConfig?>,
    val sharedMessageDelegate: MutableState<String?>,
    val archive: ArchiveData?,
    val syncManager: SharedSyncManager,
    val onArchiveUpdated: Function1<ArchiveData, Unit>,
    val scope: CoroutineScope,
    val pro: Boolean
) : Function3<Any, Any, Any, Any> {
    override fun invoke(receiver: Any, composerArg: Any, flags: Any): Any {
        val composer = composerArg as ComposerImpl
        val changedFlags = (flags as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(490968514)
            // The non-short-circuit or makes every changed call run on each pass, which the
            // composer needs to keep its stored comparison values in step.
            val changed = composer.changed(pro) or composer.changedInstance(scope) or
                composer.changedInstance(syncManager) or composer.changedInstance(archive) or
                composer.changed(onArchiveUpdated)
            var action = composer.rememberedValue()
            if (changed || action === Composer.Empty) {
                val handler = SyncActionHandler(
                    syncingDelegate, syncConfigDelegate, sharedMessageDelegate, archive, syncManager,
                    onArchiveUpdated, scope, pro
                )
                composer.updateRememberedValue(handler)
                action = handler
            }
            composer.endReplaceGroup()
            val modifier: Modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).testTag("sync_now")
            val syncing = syncingDelegate
            // The button is enabled only when a sync configuration exists and no sync is running.
            // For example, a present config with syncing true gives a disabled button.
            val enabled = syncConfigDelegate.value != null && !syncing.value
            // The label body is kept by rememberComposableLambda under a fixed key and receives
            // the syncing state holder.
            val label = rememberComposableLambda(-878637734, HomeContentLambda(syncing as MutableState<Any?>, 12), composer)
            composer.compose {
                OutlinedButton(
                    action as () -> Unit, modifier,
                    enabled,
                    content = label.slot<@Composable RowScope.() -> Unit>()
                )
            }
        }
        return Unit
    }
}
