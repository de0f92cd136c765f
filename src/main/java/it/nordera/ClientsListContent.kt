/*
 * Fills a lazy list for the clients screen: a header bound to the search state, a full-width add
 * button, an empty or no-match banner, and then one keyed row per filtered client. The callbacks
 * arrive as untyped function values and are cast to concrete types while the list is built.
 */
package it.nordera

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.Client

/**
 * Content of the clients list: header, action row, empty states and one row per visible client.
 */
@Suppress("UNCHECKED_CAST")
class ClientsListContent(
    private val clients: List<*>,
    private val isEditable: Boolean,
    private val search: MutableState<*>,
    private val onAddClient: () -> Unit,
    private val onHeaderInput: Function1<*, *>,
    private val onButtonClick: () -> Unit,
    private val filteredClients: State<*>,
    private val onClientClick: Function1<*, *>,
    private val onClientEdit: Function1<*, *>
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        // The search state is handed over as a writable String state, so the header can change the
        // text that the no-match banner quotes.
        val header: @Composable LazyItemScope.() -> Unit = { ClientsHeader(isEditable, search as MutableState<String>, onAddClient, onHeaderInput as (Boolean) -> Unit) }
        content.item(
            content = header
        )
        val actionRow: @Composable LazyItemScope.() -> Unit = {
            Button(onClick = onButtonClick, modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("add_client"),
                content = `lambda-23`)
        }
        content.item(
            content = actionRow
        )
        // At most one banner shows: with no clients only the first appears, and the no-match
        // banner needs a non-empty client list and an empty filtered list.
        if (clients.isEmpty()) {
            content.item(content = `lambda-24`)
        } else if ((filteredClients.value as List<*>).isEmpty()) {
            // No client matches the search text
            val noResults: @Composable LazyItemScope.() -> Unit = { InfoBanner("Nessun cliente corrisponde a “${search.value}”.") }
            content.item(
                content = noResults
            )
        }
        // Rows are still emitted after a banner; when the filtered list is empty, this adds zero
        // items.
        val visible = filteredClients.value as List<*>
        // Rows are keyed by client id, so ids must be unique within the visible list, because the
        // lazy list rejects duplicate keys; the content-type lambda returns null for every row.
        content.items(
            visible.size,
            { index: Int -> (visible[index] as Client).id },
            { _: Int -> null },
            VerificationsItemContent(
                visible as List<Any>,
                onClientClick as (Any) -> Unit,
                onClientEdit as (Any) -> Unit,
                1
            ).rowContent
        )
    }
}
