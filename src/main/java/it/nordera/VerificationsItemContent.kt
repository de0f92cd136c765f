/*
 * Draws one lazy-list row as a clickable full-width card, showing either a listed verification or
 * a client according to kind. A click sends the row's item to the open callback. The edit callback
 * is passed on into the card content. Each card gets a test tag built from the verification
 * reading's id or the client's id.
 */
package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import it.nordera.model.Client

// kind 0: verifications; otherwise: clients
internal class VerificationsItemContent(
    private val items: List<Any>,
    private val onApriStrumento: (Any) -> Unit,
    private val onModifica: (Any) -> Unit,
    private val kind: Int,
) {
    /** The row as a lazy-list item content, for the items() calls. */
    val rowContent: @Composable LazyItemScope.(Int) -> Unit = { index -> invoke(index) }

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        if (kind == 0) {
            // When kind is 0 every item must be a VerificaInElenco, otherwise the cast throws.
            val v = items[index] as VerificaInElenco
            // The click goes through VerificationOpenAction, which hands this verification to the
            // open callback.
            Card(
                modifier = Modifier.fillMaxWidth().clickable(onClick = VerificationOpenAction(onApriStrumento, v))
                    .testTag("verification_${v.lettura.id}")
            ) {
                VerificationCardContent(
                v,
                onModifica,
                )
            }
        } else {
            // For any other kind the items must be Client values.
            val client = items[index] as Client
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onApriStrumento(client) }
                    .testTag("client_${client.id}")
            ) {
                ClientCardContent(
                onModifica,
                client,
                )
            }
        }
    }
}
