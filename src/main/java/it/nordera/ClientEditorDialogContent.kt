/*
 * Builds composable texts for the client editor: a title that depends on whether a client exists,
 * then the client's bold name or its machine count.
 */
package it.nordera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import it.nordera.model.Client

internal fun ClientEditorDialogContent(
    existing: Client?, classId: Int = 0
): @Composable () -> Unit = {
    when (classId) {
        0 -> {
            Text(if (existing == null) "Nuovo cliente" else "Modifica cliente")
        }
        // Variant 1 and every other non-zero variant need a non-null client, because !! throws
        // otherwise.
        1 -> {
            Text(
                text = existing!!.name,
                fontWeight = FontWeight.Bold,
            )
        }
        else -> {
            Text("${existing!!.machines.size} strumenti")
        }
    }
}
