package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.security.SecureVault
import kotlinx.coroutines.CoroutineScope

/**
 * Changes the access password: HomeComposeLambda #1's form (drawn by ChangePasswordBody while that
 * file waits for its quick-capture branch's action), ChangePasswordDialogApply's checks and
 * changePassword's rewrap of the open archive's key.
 */
@Composable
fun ChangePasswordDialog(vault: SecureVault, scope: CoroutineScope, onChanged: () -> Unit, onDismiss: () -> Unit) {
    val current = remember { mutableStateOf("") }
    val next = remember { mutableStateOf("") }
    val confirmation = remember { mutableStateOf("") }
    val working = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    val apply = remember(vault, scope) { ChangePasswordDialogApply(scope, next, error, confirmation, current, working, vault, onChanged) }
    AlertDialog(
        onDismissRequest = { if (!working.value) onDismiss() },
        title = `ComposableSingletons$MainActivityKt`.lambda_221 as @Composable () -> Unit,
        text = { ChangePasswordBody(current, next, confirmation, working, error) },
        confirmButton = {
            Button(
                onClick = apply,
                enabled = !working.value,
                modifier = Modifier.heightIn(min = 56.dp).testTag("confirm_change_password"),
            ) { Text(if (working.value) "Attendere…" else "Cambia") }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                enabled = !working.value,
                content = `ComposableSingletons$MainActivityKt`.lambda_202.slot<@Composable RowScope.() -> Unit>(),
            )
        },
    )
}

/** HomeComposeLambda #1's form, inline until that file compiles. */
@Composable
private fun ChangePasswordBody(
    current: MutableState<String>,
    next: MutableState<String>,
    confirmation: MutableState<String>,
    working: MutableState<Boolean>,
    error: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("La password protegge la chiave dell’archivio. Se la dimentichi i dati non sono recuperabili: conservala in un posto sicuro.")
        listOf(
            Triple(current, "Password attuale", "current_password"),
            Triple(next, "Nuova password", "new_password"),
            Triple(confirmation, "Ripeti la nuova password", "new_password_confirmation"),
        ).forEach { (state, label, tag) ->
            OutlinedTextField(
                value = state.value, onValueChange = { state.value = it; error.value = "" },
                modifier = Modifier.fillMaxWidth().testTag(tag), enabled = !working.value,
                label = { Text(label) }, visualTransformation = PasswordVisualTransformation(), singleLine = true,
            )
        }
        if (error.value.isNotBlank()) {
            Text(error.value, modifier = Modifier.testTag("change_password_error"), color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
        }
    }
}
