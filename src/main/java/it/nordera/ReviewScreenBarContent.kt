/*
 * Titles for the review flow. The bar title depends on whether entry is manual, and the assignment
 * title asks for a client until one is selected.
 */
package it.nordera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import it.nordera.model.Client

@Composable
fun ReviewScreenBarContent(
    onBack: () -> Unit,
    manual: Boolean
) {
    SimpleBackBar(if (manual) "Inserimento manuale" else "Controlla i dati letti", onBack)
}

@Composable
fun QuickAssignmentTitle(
    selectedClient: MutableState<Client?>,
    manual: Boolean
) {
    // In manual mode, the machine question is shown even when no client is selected.
    Text(if (selectedClient.value == null && !manual) "A quale cliente?" else "Quale strumento?")
}
