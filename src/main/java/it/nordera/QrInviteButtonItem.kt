/*
 * Renders the button that starts an invitation QR scan, as a composable body called with a
 * receiver, the composer and change flags. The click action is built once and kept in the
 * composer's remembered slots, so recompositions reuse it until the scanner instance changes. The
 * button is enabled only when pro is true.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.google.mlkit.vision.codescanner.GmsBarcodeScanner


/** List item with the button that scans an invitation QR code. */
class QrInviteButtonItem(
    val scanner: GmsBarcodeScanner,
    val pro: Boolean,
    val invitoQrDelegate: MutableState<String>,
    val invitoPinDelegate: MutableState<String>,
    val sharedMessageDelegate: MutableState<String?>
) : Function3<Any, Any, Any, Any> {
    override fun invoke(receiver: Any, composerArg: Any, flags: Any): Any {
        val composer = composerArg as ComposerImpl
        val changed = (flags as Number).toInt()
        // 0x11 keeps the lowest flag bit and bit 4. A result of 16 (bit 4 set, bit 0 clear) lets a
        // composer that is already skipping reuse the previous output. For example, flags 16 skip,
        // while flags 17 draw again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(490960383)
            val scanner = scanner
            // Only the scanner instance is compared. If different state holders are passed with
            // the same scanner, the remembered action keeps the holders it was built with.
            val changedInstance = composer.changedInstance(scanner)
            var action = composer.rememberedValue()
            if (changedInstance || action === Composer.Empty) {
                val scanAction = MainActivityHome15Lambda(
                    invitoQrDelegate, invitoPinDelegate, scanner, sharedMessageDelegate, 9
                )
                composer.updateRememberedValue(scanAction)
                action = scanAction
            }
            composer.endReplaceGroup()
            val modifier: Modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).testTag("invito_scansiona")
            composer.compose {
                OutlinedButton(
                    action as () -> Unit, modifier, pro,
                    content = `ComposableSingletons$MainActivityKt`.lambda_175.slot<@Composable RowScope.() -> Unit>()
                )
            }
        }
        return Unit
    }
}
