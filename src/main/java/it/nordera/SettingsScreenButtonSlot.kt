/*
 * Draws one of two share-section buttons as a callable composable object. classId 0 gives a tall
 * outlined button; any other value gives a filled button. Each click handler is a
 * SharedActionClick built over the same context, flag and Uri state, and remember keeps it across
 * recompositions.
 */
package it.nordera

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

// Pulsanti della sezione condivisione di SettingsScreen; classId sceglie quale disegnare.
class SettingsScreenButtonSlot(
    private val classId: Int,
    private val context: Context,
    private val sharedAction: MutableState<Boolean>,
    private val sharedUri: MutableState<Uri?>
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // remember is keyed on context, so a new handler is built only when the context
                // changes; the 56 dp minimum height applies to this variant alone.
                OutlinedButton(onClick = remember(context) { SharedActionClick(1, context, sharedAction, sharedUri) }, modifier = Modifier.heightIn(min = 56.dp), content = `ComposableSingletons$MainActivityKt`.lambda_18.slot<@Composable RowScope.() -> Unit>())
            }
            else -> {
                // The "share_now" test tag lets UI tests locate this button.
                Button(onClick = remember(context) { SharedActionClick(context, sharedAction, sharedUri) }, modifier = Modifier.testTag("share_now"), content = `ComposableSingletons$MainActivityKt`.lambda_208.slot<@Composable RowScope.() -> Unit>())
            }
        }
    }
}
