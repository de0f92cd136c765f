/*
 * Builds the clients list header as a list item, passing fixed Italian texts and test tags to
 * SearchableHeading and adding a switch that chooses between recency and alphabetical order. The
 * filter text lives in the caller's MutableState: it is read here and written back on every edit,
 * so the caller sees each keystroke.
 */
package it.nordera

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun LazyItemScope.ClientsHeader(
    recentiPrima: Boolean,
    filtro: MutableState<String>,
    onImporta: () -> Unit,
    onRecentiPrima: (Boolean) -> Unit
) = SearchableHeading(
    titolo = "Clienti",
    etichettaToggle = if (recentiPrima) "Dal cliente usato più di recente" else "In ordine alfabetico",
    filtro = filtro.value,
    onFiltroChange = { filtro.value = it },
    placeholder = "Cerca cliente",
    testTagListaClienti = "clients",
    onImporta = onImporta,
) {
    Switch(
        checked = recentiPrima,
        onCheckedChange = onRecentiPrima,
        modifier = Modifier.testTag("recent_first_switch"),
        thumbContent = { SwitchThumbIcon(recentiPrima) },
    )
}
