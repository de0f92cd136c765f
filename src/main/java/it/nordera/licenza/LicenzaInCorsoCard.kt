/*
 * Draws the card for a pending licence request inside a lazy list item, with three actions:
 * reopen, check and cancel. The LazyItemScope invoke builds the Card and hands its body to the
 * ColumnScope invoke, which lays out the title, the instructions and the buttons. The card keeps
 * no state of its own. The MutableState holders it receives are shared with the caller and passed
 * on to the action lambdas, so any change those lambdas make to occupato, errore, messaggio,
 * inCorso or attuale appears wherever the caller reads them. The pair of strings goes unchanged to
 * the reopen and cancel actions.
 */
package it.nordera.licenza

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** Scheda della richiesta di licenza in corso: riapre il pagamento, controlla lo stato o annulla la richiesta. */
internal class LicenzaInCorsoCard(
    private val ambito: CoroutineScope,
    private val pair: Pair<String, String>,
    private val stato: StatoLicenza,
    private val context: Context,
    private val nomeSuggerito: String,
    private val inCorso: MutableState<Boolean>,
    private val occupato: MutableState<Boolean>,
    private val errore: MutableState<String?>,
    private val messaggio: MutableState<String?>,
    private val attuale: MutableState<StatoAttuale>
) {
    /**
     * Entry point for a list item: the card fills the row width and carries a test tag so UI tests
     * can find it.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(
            modifier = Modifier.then(other = Modifier.fillMaxWidth()).testTag(tag = "licenza_in_corso")
        ) {
            // Inside Card's content the receiver is a ColumnScope, so this call resolves to the
            // ColumnScope invoke below and does not recurse into this method.
            this.invoke()
        }
    }

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Richiesta in corso",
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Completa il pagamento sul sito. Poi torna qui: la licenza si attiva da sola."
            )
            // Reopen and check each take weight 1, so they split the row width equally.
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = remember<Function0<Unit>>(context, pair) {
                        riapriLicenzaLambda(
                            context = context,
                            pair = pair
                        )
                    },
                    modifier = Modifier.then(other = Modifier.weight(weight = 1.0f)).testTag(tag = "licenza_riapri"),
                    content = { Text(text = "Riapri") }
                )
                // Reading occupato.value for enabled and for the label subscribes this composable
                // to that holder. While a check runs, the button is disabled and reads Verifica in
                // corso, and it returns to Controlla once the holder goes back to false.
                OutlinedButton(
                    onClick = remember<Function0<Unit>>(ambito, stato, nomeSuggerito) {
                        // The check lambda is rebuilt only when ambito, stato or nomeSuggerito
                        // change, and it receives every shared holder, including the error and
                        // message slots.
                        controllaLicenzaLambda(
                            ambito = ambito,
                            inCorso = inCorso,
                            occupato = occupato,
                            errore = errore,
                            messaggio = messaggio,
                            stato = stato,
                            nomeSuggerito = nomeSuggerito,
                            attuale = attuale
                        )
                    },
                    modifier = Modifier.then(other = Modifier.weight(weight = 1.0f)).testTag(tag = "licenza_controlla"),
                    enabled = !occupato.value,
                    content = { Text(text = if (occupato.value) "Verifica in corso" else "Controlla") }
                )
            }
            // Cancel is a low-emphasis text button below the row; its lambda is keyed on ambito,
            // pair and stato and also gets attuale and inCorso.
            TextButton(
                onClick = remember<Function0<Unit>>(ambito, pair, stato) {
                    annullaLicenzaLambda(
                        attuale = attuale,
                        inCorso = inCorso,
                        ambito = ambito,
                        pair = pair,
                        stato = stato
                    )
                },
                modifier = Modifier.testTag(tag = "licenza_annulla"),
                content = { Text(text = "Annulla") }
            )
        }
    }
}
