package it.nordera

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ListItemKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt

import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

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
     * Takes the same values with syncManager first; the item built is the same as with the primary
     * constructor.
     */
    constructor(
        syncManager: SharedSyncManager,
        syncConfigDelegate: MutableState<SharedSyncConfig?>,
        autoSyncStartupDelegate: MutableState<Boolean>,
        classId: Int
    ) : this(syncConfigDelegate, syncManager, autoSyncStartupDelegate, classId)

    /**
     * The receiver is unused. The composer and the change flags arrive untyped and are cast here,
     * so a call with other types throws ClassCastException.
     */
    override fun invoke(receiver: Any, composerArg: Any, flags: Any): Any {
        val composer = composerArg as ComposerImpl
        val changed = (flags as Number).toInt()
        when (classId) {
            0 -> {
                // The body is skipped only when the flag test holds and the composer allows
                // skipping. Every branch starts with this same test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 0 wraps body 1 in a full-width card, and branch 3 wraps body 2 in the
                    // same way, so a card and its contents always come from one set of captured
                    // values.
                    CardKt.Card(
                        SizeKt.FillWholeMaxWidth, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1026417066,
                            SyncSettingsItems(syncConfigDelegate, syncManager, autoSyncStartupDelegate, 1),
                            composer
                        ),
                        composer, 196614, 30
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Body 1 fills the list item's headline and supporting slots from the captured
                    // state. The trailing slot is a fixed shared lambda.
                    ListItemKt.ListItem_HXNGIdc(
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -2079271624,
                            `MainActivityKt$Home$19`(syncConfigDelegate, 24),
                            composer
                        ),
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1044031595,
                            `MainActivityKt$SettingsScreen$7$1$10$1$2`(syncManager, syncConfigDelegate, autoSyncStartupDelegate, 0),
                            composer
                        ),
                        `ComposableSingletons$MainActivityKt`.lambda_171,
                        null, null, 0.0f, 0.0f, composer, 27654, 486
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Body 2 takes its texts from fixed shared lambdas; only the trailing slot
                    // depends on the captured state.
                    ListItemKt.ListItem_HXNGIdc(
                        `ComposableSingletons$MainActivityKt`.lambda_172,
                        null,
                        `ComposableSingletons$MainActivityKt`.lambda_173,
                        `ComposableSingletons$MainActivityKt`.lambda_174,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1683050348,
                            `MainActivityKt$SettingsScreen$7$1$10$1$2`(syncManager, syncConfigDelegate, autoSyncStartupDelegate, 1),
                            composer
                        ),
                        null, 0.0f, 0.0f, composer, 224262, 454
                    )
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CardKt.Card(
                        SizeKt.FillWholeMaxWidth, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -923940073,
                            SyncSettingsItems(syncManager, syncConfigDelegate, autoSyncStartupDelegate, 2),
                            composer
                        ),
                        composer, 196614, 30
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group must be closed by the end call below before the button is
                    // emitted, or later slots shift.
                    composer.startReplaceGroup(490979407)
                    val syncManager = syncManager
                    val changedInstance = composer.changedInstance(syncManager)
                    var action = composer.rememberedValue()
                    // Only a different syncManager instance, or an empty slot on first
                    // composition, rebuilds the action. The two captured delegates are kept from
                    // the first build.
                    if (changedInstance || action === Composer.Empty) {
                        action = `MainActivityKt$Home$12$$ExternalSyntheticLambda0`(
                            syncManager, syncConfigDelegate, autoSyncStartupDelegate, 6
                        )
                        composer.updateRememberedValue(action)
                    }
                    composer.end(false)
                    // The setup button always spans the full width; its label is a fixed shared
                    // lambda.
                    CardKt.TextButton(
                        action as Function0<*>, SizeKt.FillWholeMaxWidth, false, null, null, null,
                        `ComposableSingletons$MainActivityKt`.lambda_176, composer, 805306416, 508
                    )
                }
            }
        }
        return Unit
    }
}
