package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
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
    AlertDialog(
        onDismissRequest = onDismiss,
        title = StandardText(standard, 2) as @Composable () -> Unit,
        // The list is MainActivityExternalSyntheticLambda162's standard-editor branch: code, title,
        // class, applied part, the parameters' heading, one StandardFieldCard a field, the add
        // button, then the error when there is one.
        text = {
            val content = MainActivityExternalSyntheticLambda162(fields, code, error, title, machineClass, appliedPart, 2)
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) { content(this) }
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
