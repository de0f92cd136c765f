/*
 * Builds the pieces of the sync settings section as composable bodies, selected by classId.
 * Branches 0 and 3 wrap a Card around a new SyncSettingsItems with classId 1 or 2, so one type
 * renders both the outer item and its card content. Branch 1 fills a ListItem with a headline and
 * supporting controls, branch 2 fills a ListItem with static texts and trailing controls, and any
 * other classId gives a setup TextButton. Every instance built here shares the same
 * syncConfigDelegate, syncManager and autoSyncStartupDelegate, passed down unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager


/**
 * Composable bodies of the sync settings section; [classId] selects the body:
 * 0 and 3 are the list items holding a card, 1 and 2 the card contents, any other value the setup button.
 */
class SyncSettingsItems(
    val syncConfigDelegate: MutableState<SharedSyncConfig?>,
    val syncManager: SharedSyncManager,
    val autoSyncStartupDelegate: MutableState<Boolean>,
    val classId: Int
) : Function3<Any, Any, Any, Any> {

    /**
     * This constructor takes the same fields with the sync manager first. Branch 3 uses this order
     * to build its content, and both orders fill the same fields.
     */
    constructor(
        syncManager: SharedSyncManager,
        syncConfigDelegate: MutableState<SharedSyncConfig?>,
        autoSyncStartupDelegate: MutableState<Boolean>,
        classId: Int
    ) : this(syncConfigDelegate, syncManager, autoSyncStartupDelegate, classId)

    override fun invoke(receiver: Any, composerArg: Any, flags: Any): Any {
        val composer = composerArg as ComposerImpl
        val changed = (flags as Number).toInt()
        when (classId) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // rememberComposableLambda keeps one composable lambda under this key across
                    // recompositions, with the classId 1 instance as its block, so the card gets a
                    // stable content lambda.
                    val body = rememberComposableLambda(
                        -1026417066,
                        SyncSettingsItems(syncConfigDelegate, syncManager, autoSyncStartupDelegate, 1),
                        composer
                    )
                    composer.compose { Card(Modifier.fillMaxWidth(), content = body.slot<@Composable ColumnScope.() -> Unit>()) }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The headline and supporting bodies are built on each pass from the shared
                    // state holders. The controls get variant 0 here and variant 1 in branch 2.
                    val headline = MainActivityKtHome19(syncConfigDelegate as MutableState<Any?>, 24)
                    val supporting = SettingsScreenSyncControls(syncManager, syncConfigDelegate as MutableState<Any?>, autoSyncStartupDelegate as MutableState<Any?>, 0)
                    composer.compose {
                        ListItem(
                            headlineContent = { headline() },
                            supportingContent = { supporting() },
                            leadingContent = `ComposableSingletons$MainActivityKt`.lambda_171 as @Composable () -> Unit,
                        )
                    }
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the trailing slot depends on the state holders; the other three slots
                    // are fixed content.
                    val trailing = SettingsScreenSyncControls(syncManager, syncConfigDelegate as MutableState<Any?>, autoSyncStartupDelegate as MutableState<Any?>, 1)
                    composer.compose {
                        ListItem(
                            headlineContent = `ComposableSingletons$MainActivityKt`.lambda_172 as @Composable () -> Unit,
                            supportingContent = `ComposableSingletons$MainActivityKt`.lambda_173 as @Composable () -> Unit,
                            leadingContent = `ComposableSingletons$MainActivityKt`.lambda_174 as @Composable () -> Unit,
                            trailingContent = { trailing() },
                        )
                    }
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the same card wrapping as branch 0, with a different key and the
                    // classId 2 body.
                    val body = rememberComposableLambda(
                        -923940073,
                        SyncSettingsItems(syncManager, syncConfigDelegate, autoSyncStartupDelegate, 2),
                        composer
                    )
                    composer.compose { Card(Modifier.fillMaxWidth(), content = body.slot<@Composable ColumnScope.() -> Unit>()) }
                }
            }
            else -> {
                // This branch covers every classId other than 0 to 3.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(490979407)
                    val syncManager = syncManager
                    // The setup action is rebuilt only when a different sync manager arrives. The
                    // state holders are not compared, so a remembered action keeps the holders it
                    // was built with.
                    val changedInstance = composer.changedInstance(syncManager)
                    var action = composer.rememberedValue()
                    if (changedInstance || action === Composer.Empty) {
                        action = MainActivityHomeLambda12(
                            syncManager, syncConfigDelegate as MutableState<Any?>, autoSyncStartupDelegate as MutableState<Any?>, 6
                        )
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    composer.compose {
                        TextButton(
                            action as () -> Unit, Modifier.fillMaxWidth(),
                            content = `ComposableSingletons$MainActivityKt`.lambda_176.slot<@Composable RowScope.() -> Unit>()
                        )
                    }
                }
            }
        }
        return Unit
    }
}
