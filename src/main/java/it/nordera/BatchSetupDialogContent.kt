/*
 * Renders the batch setup dialog body: a count message, an operator field, a finger signature pad,
 * a clear button and an error line. All state is hoisted and passed in, so the dialog only reads
 * and writes the given operator, error, size and points holders. Touches on the pad append offsets
 * to points, and the canvas redraws from that list whenever it changes.
 */
package it.nordera

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class BatchSetupDialogContent(
    private val count: Int,
    private val operator: MutableState<String>,
    private val error: MutableState<String>,
    private val size: MutableState<IntSize>,
    private val points: SnapshotStateList<Offset?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                "${count} strumenti selezionati. " +
                    "Il nome e la firma saranno usati per tutti i PDF della sequenza."
            )
            SimpleField(operator.value, operatorChange(operator, error), "Operatore *", "batch_operator")
            Text("Firma con il dito", fontWeight = FontWeight.Bold)
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(170.dp)
                    .onSizeChanged { size.value = it }
                    .testTag("batch_signature")
                    .pointerInput(Unit, batchSetupPointerInput(points)),
                color = Color.White,
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
            ) {
                Canvas(Modifier.fillMaxSize()) {
                    // Draws a segment between each pair of consecutive points, and a null breaks
                    // the stroke: for example, [A, B, null, C, D] draws A–B and C–D but nothing
                    // between B and C.
                    points.zipWithNext().forEach { (a, b) ->
                        if (a != null && b != null) drawLine(Color.Black, a, b, strokeWidth = 5f)
                    }
                }
            }
            TextButton(onClick = clearListAction(points), content = MainActivityLambda1.instance16)
            // The error line is shown only when the message has non-whitespace text.
            if (error.value.isNotBlank()) Text(error.value, color = MaterialTheme.colorScheme.error)
        }
    }
}
