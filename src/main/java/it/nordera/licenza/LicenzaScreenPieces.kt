@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package it.nordera.licenza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** La scheda dello stato: titolo, descrizione e icona secondo [attuale]. */
@Composable
internal fun LicenzaStatoCard(attuale: MutableState<StatoAttuale>) {
    Card(modifier = Modifier.fillMaxWidth().testTag("licenza_stato")) {
        ListItem(
            headlineContent = { LicenzaScreenContentLambda(attuale, 0)() },
            supportingContent = { LicenzaScreenContentLambda(attuale, 1)() },
            leadingContent = { LicenzaScreenContentLambda(attuale, 2)() },
        )
    }
}

/** Pro: apre la richiesta di una licenza Pro (o il rinnovo), spento mentre una chiamata è in corso. */
@Composable
internal fun LazyItemScope.BottoneAttivaPro(
    menuAperto: MutableState<Livello?>,
    occupato: MutableState<Boolean>,
    attuale: MutableState<StatoAttuale>,
) {
    val azione = remember { LicenzaScreenAction(menuAperto as MutableState<Any?>, 22) }
    Button(
        onClick = { azione() },
        modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).testTag("licenza_attiva_pro"),
        enabled = !occupato.value,
    ) {
        ContenutoRinnova(attuale)
    }
}

/** I dati per la richiesta di una licenza [livello]: intestatario, contatto e, per Team, i tecnici. */
@Composable
fun DatiRichiestaDialog(
    livello: Livello,
    nomeSuggerito: String,
    contattoSuggerito: String,
    onDismiss: () -> Unit,
    onConferma: (String, String, Int) -> Unit,
) {
    val nome = remember { mutableStateOf(nomeSuggerito) }
    val contatto = remember { mutableStateOf(contattoSuggerito) }
    val tecnici = remember { mutableStateOf("") }
    // A Pro licence is for one device; a Team licence for at least three technicians.
    val quanti = if (livello == Livello.TEAM) tecnici.value.trim().toIntOrNull() ?: 0 else 1
    val valido = nome.value.isNotBlank() && contatto.value.isNotBlank() &&
        (livello != Livello.TEAM || quanti >= 3)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Licenza ${livello.name}") },
        // The same form as HomeLambda15's last branch, which waits for its other branches' pieces.
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("Serve l'intestatario per la fattura e un indirizzo dove ricevere il codice.")
                OutlinedTextField(
                    nome.value, { nome.value = it }, Modifier.fillMaxWidth().testTag("licenza_nome"),
                    label = `ComposableSingletons$LicenzaScreenKt`.lambda_11 as @Composable () -> Unit,
                    singleLine = true,
                )
                OutlinedTextField(
                    contatto.value, { contatto.value = it }, Modifier.fillMaxWidth().testTag("licenza_contatto"),
                    label = `ComposableSingletons$LicenzaScreenKt`.lambda_12 as @Composable () -> Unit,
                    singleLine = true,
                )
                if (livello == Livello.TEAM) {
                    OutlinedTextField(
                        tecnici.value, { tecnici.value = it }, Modifier.fillMaxWidth().testTag("licenza_tecnici"),
                        label = `ComposableSingletons$LicenzaScreenKt`.lambda_13 as @Composable () -> Unit,
                        singleLine = true,
                    )
                }
                Text("Il pagamento si conclude sul sito, nel browser.", style = MaterialTheme.typography.bodySmall)
            }
        },
        confirmButton = { DatiRichiestaDialogBody(onConferma, quanti, valido, nome, contatto) },
        dismissButton = { TextButton(onClick = onDismiss) { LicenzaOutlinedLabel() } },
    )
}

/** "Annulla" del modulo di richiesta. */
@Composable
fun RowScope.LicenzaOutlinedLabel() {
    (`ComposableSingletons$LicenzaScreenKt`.lambda_10 as @Composable RowScope.() -> Unit)(this)
}

/** "Annulla" dell'inserimento del codice. */
@Composable
fun RowScope.LicenzaSecondaryLabel() {
    (`ComposableSingletons$LicenzaScreenKt`.lambda_15 as @Composable RowScope.() -> Unit)(this)
}
