/*
 * Draws one of two full-width buttons that open a system document picker through an activity
 * result launcher, chosen by classId. Each branch remembers an OpenAnyDocumentAction keyed on the
 * launcher instance and hands it to the button as the click handler. The two branches differ in
 * button style, minimum height, test tag and static label content. OpenAnyDocumentAction is the
 * shared click body: it launches the picker with a filter that accepts every MIME type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package it.nordera

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import it.nordera.licenza.`ComposableSingletons$LicenzaScreenKt`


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
            0 -> {
                // When the flags masked with 0x11 equal 16 and the composer is skipping, the
                // previous button is reused.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(490986469)
                    val download = download
                    // The action is rebuilt only if a different launcher object arrives; otherwise
                    // the stored one is reused. It sits between startReplaceGroup and
                    // endReplaceGroup, which must stay paired.
                    val changedInstance = composer.changedInstance(download)
                    var action = composer.rememberedValue()
                    if (changedInstance || action === Composer.Empty) {
                        action = OpenAnyDocumentAction(download, 4)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    composer.compose { Button(
                        action as () -> Unit,
                        Modifier.fillMaxWidth().heightIn(min = 64.dp).testTag(
                            "shared_download"
                        ),
                        content = `ComposableSingletons$MainActivityKt`.lambda_177.slot<@Composable RowScope.() -> Unit>()
                    ) }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This uses the same remember pattern as the shared download branch, under its
                    // own group key, so the two branches keep separate remembered actions.
                    composer.startReplaceGroup(-1116023037)
                    val download = download
                    val changedInstance = composer.changedInstance(download)
                    var action = composer.rememberedValue()
                    if (changedInstance || action === Composer.Empty) {
                        action = OpenAnyDocumentAction(download, 5)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    composer.compose { OutlinedButton(
                        action as () -> Unit,
                        Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag(
                            "licenza_file"
                        ),
                        content = `ComposableSingletons$LicenzaScreenKt`.lambda_7.slot<@Composable RowScope.() -> Unit>()
                    ) }
                }
            }
        }
        return Unit
    }
}

/**
 * Starts [launcher] on a document picker for any kind of file: variant 4 for the shared download,
 * variant 5 for the licence file.
 */
class OpenAnyDocumentAction(
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        (launcher as ManagedActivityResultLauncher<Array<String>, *>).launch(arrayOf("*/*"))
    }
}
