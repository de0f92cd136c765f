package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Composable bodies that read or set one state, in compiled form so that they fill any slot
 * (a row of actions, a button's content, a list item): 0 the licence action of the top bar,
 * 12 the label of the sync button, 13 the shared-folder message, 14 the password change card, 15 the encrypted-archive card.
 */
class MainActivityKtHome291(private val state: MutableState<Any?>, private val classId: Int) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        composer.compose { Content() }
    }

    @Composable
    private fun Content() {
        when (classId) {
            // Sets the flag only; the host decides what opening the licence means.
            0 -> IconButton(onClick = { state.value = true }) {
                Icon(Icons.Outlined.WorkspacePremium, contentDescription = "Licenza")
            }
            // A spinner replaces the icon while a sync runs.
            12 -> {
                if (state.value as Boolean) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                else Icon(Icons.Outlined.Sync, contentDescription = null)
                Text(if (state.value as Boolean) "  Sincronizzazione in corso…" else "  Sincronizza ora")
            }
            13 -> Box(Modifier.testTag("shared_message")) { InfoBanner(state.value as String) }
            // Shown only with the access password on: opens the password change.
            14 -> Card(Modifier.fillMaxWidth().clickable { state.value = true }.testTag("change_password")) {
                ListItem(
                    headlineContent = `ComposableSingletons$MainActivityKt`.lambda_221 as @Composable () -> Unit,
                    leadingContent = `ComposableSingletons$MainActivityKt`.lambda_183 as @Composable () -> Unit,
                    trailingContent = `ComposableSingletons$MainActivityKt`.lambda_230 as @Composable () -> Unit,
                )
            }
            // The encrypted-archive card opens the explanation of how the data are protected.
            else -> Card(
                Modifier.fillMaxWidth().clickable { state.value = true },
                content = `ComposableSingletons$MainActivityKt`.lambda_192 as @Composable ColumnScope.() -> Unit
            )
        }
    }
}
