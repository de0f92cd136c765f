package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import it.nordera.security.SecureVault
import kotlinx.coroutines.CoroutineScope

/**
 * Sets (attivare) or removes the access password. The body is LimiteDialogLambda1 #1's, the checks
 * and the vault work are SyncActionHandler's and applyAccessPassword's; onDone runs on success.
 */
@Composable
fun AccessPasswordDialog(attivare: Boolean, vault: SecureVault, scope: CoroutineScope, onDone: () -> Unit, onDismiss: () -> Unit) {
    val password = remember { mutableStateOf("") }
    val confirmation = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val apply = remember(vault, scope) { SyncActionHandler(password, error, confirmation, busy, vault, onDone, scope, attivare) }
    AlertDialog(
        // No closing while the vault is being rewritten.
        onDismissRequest = { if (!busy.value) onDismiss() },
        title = { Text(if (attivare) "Password di accesso" else "Togli la password", fontWeight = FontWeight.Bold) },
        text = { LimiteDialogLambda1(1, password, error, busy, attivare, confirmation)() },
        confirmButton = {
            Button(onClick = { apply() }, enabled = !busy.value, modifier = Modifier.testTag("access_password_apply")) {
                PasswordGateButtonLabel(attivare, busy, 1)()
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                enabled = !busy.value,
                content = `ComposableSingletons$MainActivityKt`.lambda_200.slot<@Composable RowScope.() -> Unit>(),
            )
        },
    )
}
