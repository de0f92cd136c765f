package it.nordera

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize

/**
 * Inspections in sequence: the operator's name and signature are taken once for [count] machines.
 * The same checks as the review's save run first (a name, then at least two points of signature);
 * onStart gets the name and the signature as PNG.
 */
@Composable
fun BatchSetupDialog(count: Int, defaultOperator: String, onDismiss: () -> Unit, onStart: (String, ByteArray) -> Unit) {
    val operator = remember { mutableStateOf(defaultOperator) }
    val error = remember { mutableStateOf("") }
    val size = remember { mutableStateOf(IntSize.Zero) }
    val points = remember { emptyList<Offset?>().toMutableStateList() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Verifiche in sequenza") },
        text = { BatchSetupDialogContent(count, operator, error, size, points)() },
        confirmButton = {
            Button(
                {
                    when {
                        operator.value.isBlank() -> error.value = "Inserisci il nome dell’operatore"
                        points.filterNotNull().size < 2 -> error.value = "Firma nel riquadro con il dito"
                        else -> onStart(
                            operator.value.trim(),
                            signaturePng(points, size.value.width, size.value.height),
                        )
                    }
                },
                Modifier.testTag("batch_start"),
            ) { Text("Inizia") }
        },
        dismissButton = { TextButton(onDismiss) { Text("Annulla") } },
    )
}
