package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import it.nordera.security.SecureVault
import kotlinx.coroutines.CoroutineScope

/**
 * Sets (attivare) or removes the access password. The body is LimiteDialogLambda1 #1's (drawn by
 * AccessPasswordBody while that file waits for its other branch's pieces), the checks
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
        text = { AccessPasswordBody(password, error, busy, attivare, confirmation) },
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

/** Label of the first field of the access password dialog: a new password or the current one. */
internal class AccessPasswordDialogLambda4(private val classId: Int, private val attivare: Boolean) {
    @Composable
    operator fun invoke() {
        Text(if (attivare) "Nuova password" else "Password attuale")
    }
}

/** Whether the access password dialog is busy, so its fields are locked. */
internal fun accessPasswordDialogLambda1111(busy: MutableState<Boolean>): Boolean = busy.value

/** Label of the confirmation field of the access password dialog. */
@Composable
internal fun lambda219() {
    (`ComposableSingletons$MainActivityKt`.lambda_219 as @Composable () -> Unit)()
}

/** LimiteDialogLambda1 #1's fields, inline until that file compiles. */
@Composable
private fun AccessPasswordBody(
    password: MutableState<String>,
    error: MutableState<String>,
    busy: MutableState<Boolean>,
    attivare: Boolean,
    confirmation: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            if (attivare) "Da adesso l’app chiederà questa password a ogni avvio. Se la dimentichi i dati non sono recuperabili: conservala in un posto sicuro."
            else "L’app si aprirà senza chiedere nulla. L’archivio resterà cifrato e legato a questo dispositivo, ma chi ha il telefono in mano potrà leggerlo."
        )
        OutlinedTextField(
            value = password.value, onValueChange = { password.value = it; error.value = "" },
            label = { AccessPasswordDialogLambda4(1, attivare)() }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(), enabled = !accessPasswordDialogLambda1111(busy),
            modifier = Modifier.fillMaxWidth().testTag("access_password"),
        )
        if (attivare) {
            OutlinedTextField(
                value = confirmation.value, onValueChange = { confirmation.value = it; error.value = "" },
                label = { lambda219() }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(), enabled = !busy.value,
                modifier = Modifier.fillMaxWidth().testTag("access_password_confirmation"),
            )
        }
        if (error.value.isNotBlank()) {
            Text(error.value, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold, modifier = Modifier.testTag("access_password_error"))
        }
    }
}
