package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.nordera.model.Client

/** What the footer of the quick-assignment list tells the user; the dialog that hosts it sets it. */
data class HomeNotificationState(val message: String? = null)

/** A centred hint shown where a list has nothing to show. */
@Composable
fun EmptyState(text: String) {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}

/** The chosen client above its machines, with the way back to the client list. */
@Composable
internal fun ClientHeaderContent(onClientSelected: (Client?) -> Unit, selectedClient: MutableState<Client?>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(selectedClient.value?.name.orEmpty(), Modifier.weight(1f), fontWeight = FontWeight.Bold)
        TextButton(onClick = { onClientSelected(null) }) { Text("Cambia cliente") }
    }
}

/** The notice below the grouped machines, when the host has one. */
@Composable
internal fun HomeClientsFooter(state: MutableState<HomeNotificationState>) {
    state.value.message?.let { Text(it, Modifier.padding(8.dp), style = MaterialTheme.typography.bodySmall) }
}
