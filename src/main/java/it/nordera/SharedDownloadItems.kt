package it.nordera

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.TestTagKt

import it.nordera.licenza.`ComposableSingletons$LicenzaScreenKt`

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * List items that start an activity result launcher; [classId] 0 is the shared download button,
 * any other value the licence file button.
 */
class SharedDownloadItems(
    val download: ManagedActivityResultLauncher<*, *>,
    val classId: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(receiver: Any, composerArg: Any, flags: Any): Any {
        val composer = composerArg as ComposerImpl
        val changed = (flags as Number).toInt()
        when (classId) {
            // Both bodies use the same launcher and differ only in the lambda variant, size, tag
            // and label.
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each body has its own replace group key, so the remembered actions of the
                    // two bodies are kept apart.
                    composer.startReplaceGroup(490986469)
                    val download = download
                    val changedInstance = composer.changedInstance(download)
                    var action = composer.rememberedValue()
                    // Only a new launcher instance, or an empty slot on first composition,
                    // rebuilds the action. A recomposition with the same launcher reuses it.
                    if (changedInstance || action === Composer.Empty) {
                        action = `MainActivityKt$Home$31$$ExternalSyntheticLambda9`(download, 4)
                        composer.updateRememberedValue(action)
                    }
                    composer.end(false)
                    // The download button is a filled button, at least 64 dp tall at full width.
                    // Its tag string is matched literally.
                    CardKt.Button(
                        action as Function0<*>,
                        TestTagKt.testTag(
                            SizeKt.`heightIn_VpY3zN4$default`(SizeKt.FillWholeMaxWidth, 64f, 0.0f, 2),
                            "shared_download"
                        ),
                        false, null, null, null, null, null,
                        `ComposableSingletons$MainActivityKt`.lambda_177, composer, 805306416, 508
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group is closed by the end call below before the button is emitted, so
                    // the slot layout stays the same on every pass.
                    composer.startReplaceGroup(-1116023037)
                    val download = download
                    val changedInstance = composer.changedInstance(download)
                    var action = composer.rememberedValue()
                    if (changedInstance || action === Composer.Empty) {
                        // Variant 5 of the same lambda uses the launcher for the licence file,
                        // unlike variant 4 above.
                        action = `MainActivityKt$Home$31$$ExternalSyntheticLambda9`(download, 5)
                        composer.updateRememberedValue(action)
                    }
                    composer.end(false)
                    // The licence button is an outlined button, at least 56 dp tall, with its
                    // label taken from the licence screen's shared lambdas.
                    CardKt.OutlinedButton(
                        action as Function0<*>,
                        TestTagKt.testTag(
                            SizeKt.`heightIn_VpY3zN4$default`(SizeKt.FillWholeMaxWidth, 56f, 0.0f, 2),
                            "licenza_file"
                        ),
                        false, null, null, null, null,
                        `ComposableSingletons$LicenzaScreenKt`.lambda_7, composer, 805306416, 508
                    )
                }
            }
        }
        return Unit
    }
}
