package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.SafetyStandard

/**
 * Editor of a standard: a new one when standard is null. The code field, the parameters list and
 * the save rule are the pieces made for it; saving a blank code shows "Inserisci il codice".
 */
@Composable
fun StandardEditorDialog(
    standard: SafetyStandard?,
    onDismiss: () -> Unit,
    onSave: (SafetyStandard) -> Unit,
) {
    val code = remember(standard) { mutableStateOf<Any?>(standard?.code.orEmpty()) }
    val error = remember(standard) { mutableStateOf<Any?>("") }
    val title = remember(standard) { mutableStateOf(standard?.title.orEmpty()) }
    val machineClass = remember(standard) { mutableStateOf(standard?.machineClass ?: "I") }
    val appliedPart = remember(standard) { mutableStateOf(standard?.appliedPartType.orEmpty()) }
    val fields = remember(standard) { (standard?.fields ?: emptyList()).toMutableStateList() }
    val onFieldChange = remember(fields) { StandardEditorDialogFieldUpdate(fields) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = StandardsScreenLambda4(standard, 2) as @Composable () -> Unit,
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item(content = composableLambdaInstance(1584377991, `MainActivityKt$Home$30$1`(code, error, 4)).slot())
                item { SimpleField(title.value, { title.value = it }, "Titolo", "standard_title") }
                item { SimpleField(machineClass.value, { machineClass.value = it }, "Classe", "standard_class") }
                item { SimpleField(appliedPart.value, { appliedPart.value = it }, "Parte applicata", "standard_applied_part") }
                if ((error.value as String).isNotBlank()) {
                    item { Text(error.value as String, color = MaterialTheme.colorScheme.error) }
                }
                item(content = StandardEditorDialogLambda5(fields, 0) as @Composable LazyItemScope.() -> Unit)
                items(fields, key = { it.id }) { field ->
                    StandardFieldCard(field, onFieldChange) { fields.remove(field) }
                }
                item(content = StandardEditorDialogLambda5(fields, 1) as @Composable LazyItemScope.() -> Unit)
            }
        },
        confirmButton = {
            Button(
                MachineScreenLambda(code, error, title, machineClass, appliedPart, fields, standard, onSave),
                Modifier.testTag("save_standard"),
                content = `ComposableSingletons$MainActivityKt`.lambda_86.slot(),
            )
        },
        dismissButton = {
            TextButton(onDismiss, content = `ComposableSingletons$MainActivityKt`.lambda_142.slot())
        },
    )
}
