package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import it.nordera.security.SecureVault
import kotlinx.coroutines.CoroutineScope

/**
 * Changes the access password: HomeComposeLambda #1's form, DialogConfirmButton #1's button that runs
 * ChangePasswordDialogApply's checks and changePassword's rewrap of the open archive's key.
 */
@Composable
fun ChangePasswordDialog(vault: SecureVault, scope: CoroutineScope, onChanged: () -> Unit, onDismiss: () -> Unit) {
    val current = remember { mutableStateOf("") }
    val next = remember { mutableStateOf("") }
    val confirmation = remember { mutableStateOf("") }
    val working = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { if (!working.value) onDismiss() },
        title = `ComposableSingletons$MainActivityKt`.lambda_221 as @Composable () -> Unit,
        text = { HomeComposeLambda(current, next, confirmation, working, error, 1)() },
        confirmButton = { DialogConfirmButton(next, confirmation, current, error, working, vault, onChanged, scope)(currentComposer, 0) },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                enabled = !working.value,
                content = `ComposableSingletons$MainActivityKt`.lambda_202.slot<@Composable RowScope.() -> Unit>(),
            )
        },
    )
}
