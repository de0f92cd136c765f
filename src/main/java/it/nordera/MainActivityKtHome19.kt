/*
 * Renders one small Compose element chosen by classId, all driven by a single shared MutableState.
 * Each branch casts that state's value to the type it expects: Boolean, String, List,
 * SharedSyncConfig? or UpdateState. A value of the wrong type makes the cast throw while
 * composing, so the caller must pair each classId with a state of the matching type. Many branches
 * also write back to the state: buttons set it to true or null, and text fields store the typed
 * string. Whatever reads the same state elsewhere reacts to those writes. Branch 15 nests a
 * branch-14 instance over the same state so its icon follows the toggle.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import it.nordera.data.SharedSyncConfig
import it.nordera.licenza.`ComposableSingletons$LicenzaScreenKt`

// Small composable blocks shared by several screens; classId selects which one is drawn.
internal class MainActivityKtHome19(private val richiedeLicenza: MutableState<Any?>, private val classId: Int) {
    /**
     * Being an operator, an instance is drawn by calling it like a function, as in
     * MainActivityKtHome19(state, 14)(). Reading richiedeLicenza.value inside composition
     * subscribes to it, so any write recomposes the branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Any classId outside 0..28, negative ones included, falls through to the licence-code
        // field in the else branch.
        when (classId) {
            // This button only sets the state to true and does nothing else. Branches 6, 7, 9, 11,
            // 17, 20, 21, 22 and 28 work the same way and differ only in their content slot.
            0 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_18.slot()
            )
            1 -> Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Nella versione gratuita la verifica non resta nell’app. Apri il PDF e salvalo o invialo adesso."
                )
                // The Boolean chooses the hint. True shows how to delete the item now, and false
                // explains that deleting unlocks after the PDF is opened.
                Text(
                    if (richiedeLicenza.value as Boolean) "Quando hai finito, eliminala da qui. Finché non confermi resta in «Lavori precedenti», segnata come da consegnare." else "Il pulsante per eliminarla si attiva dopo che hai aperto il PDF: così non si perde niente per sbaglio.",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The String in the state is inserted as the name of the unavailable feature.
            2 -> Text("Con la versione gratuita ${richiedeLicenza.value as String} non è disponibile. Le verifiche già in archivio restano sempre leggibili ed esportabili.")
            // Unlike the other buttons, this one writes null, so the state must accept null.
            3 -> Button(
                onClick = {
                    richiedeLicenza.value = null
                },
                modifier = Modifier.testTag("archive_notice_ok"),
                content = `ComposableSingletons$MainActivityKt`.lambda_20.slot()
            )
            4 -> Text(richiedeLicenza.value as String)
            // The action row gets the same state with selector 0, so an action there can change
            // what this bar's neighbours read.
            5 -> TopAppBar(
                title = `ComposableSingletons$MainActivityKt`.lambda_22 as @Composable () -> Unit,
                actions = HomeContentLambda(richiedeLicenza, 0) as @Composable RowScope.() -> Unit
            )
            6 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_28.slot()
            )
            7 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_32.slot()
            )
            8 -> {
                // A list of 1 yields "Importa 1 cliente?", and a list of 3 yields "Importa 3
                // clienti?". An empty list yields "Importa 0 clienti?".
                val size = (richiedeLicenza.value as List<*>).size
                Text("Importa $size ${if (size == 1) "cliente" else "clienti"}?")
            }
            9 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_35.slot()
            )
            10 -> Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text("Quante righe vuoi preparare per il cliente?")
                // The row count is kept as raw text and is not parsed here, so each keystroke is
                // stored as typed, e.g. "12" or "".
                val rows = richiedeLicenza.value as String
                SimpleField(
                    rows,
                    { richiedeLicenza.value = it },
                    "Numero strumenti",
                    "template_rows"
                )
                Text("Il file CSV si apre e modifica con Excel, LibreOffice o Fogli Google.")
            }
            11 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_38.slot()
            )
            12 -> {
                // Only the list's size is used, not its elements. The wording is the same for any
                // count.
                val size = (richiedeLicenza.value as List<*>).size
                Text("Importa $size strumenti?")
            }
            // The Column fills all available space and centres a spinner above the message taken
            // from the state. The message is white and bold, so it needs a dark background behind
            // it.
            13 -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    richiedeLicenza.value as String,
                    color = Color.Companion.White,
                    fontWeight = FontWeight.Companion.Bold
                )
            }
            // True means the password is currently shown. The icon then offers hiding it
            // (VisibilityOff, "Nascondi password"), and false offers showing it.
            14 -> Icon(
                if (richiedeLicenza.value as Boolean) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                if (richiedeLicenza.value as Boolean) "Nascondi password" else "Mostra password"
            )
            // Each click inverts the Boolean. Because the content is a branch-14 instance over the
            // same state, false becomes true and the icon switches to VisibilityOff on the next
            // recomposition.
            15 -> IconButton(
                onClick = {
                    richiedeLicenza.value = !(richiedeLicenza.value as Boolean)
                },
                content = { MainActivityKtHome19(richiedeLicenza, 14)() }
            )
            // The message comes from the state and is drawn in the onErrorContainer colour, so it
            // belongs on an error-container surface.
            16 -> Text(
                richiedeLicenza.value as String,
                Modifier.padding(12.dp),
                MaterialTheme.colorScheme.onErrorContainer,
                fontWeight = FontWeight.Companion.Bold
            )
            17 -> TextButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                modifier = Modifier.testTag("cambia_operatore"),
                content = `ComposableSingletons$MainActivityKt`.lambda_119.slot()
            )
            // The Search icon never changes. Only its accessibility description flips, to "Chiudi
            // la ricerca" while the Boolean is true.
            18 -> Icon(
                Icons.Outlined.Search,
                if (richiedeLicenza.value as Boolean) "Chiudi la ricerca" else "Cerca"
            )
            19 -> {
                // Only "PUBLISH" and "BACKUP" get their own labels. Every other string, including
                // an empty one, shows "Scarica archivio".
                val str = richiedeLicenza.value as String
                Text(
                    when (str) {
                        "PUBLISH" -> "Pubblica archivio"
                        "BACKUP" -> "Crea backup cifrato"
                        else -> "Scarica archivio"
                    }
                )
            }
            20 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_205.slot()
            )
            21 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_209.slot()
            )
            22 -> Button(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_212.slot()
            )
            // True picks the explanation where the key is also wrapped by the user's password, and
            // false picks the Keystore-only explanation.
            23 -> Text(
                if (richiedeLicenza.value as Boolean) "L’archivio è cifrato con una chiave che non esiste in chiaro sul dispositivo: è custodita avvolta dalla tua password e, se l’accesso biometrico è attivo, da una chiave del Keystore che il sistema concede solo dopo un’autenticazione reale. Senza password né autenticazione i dati non sono leggibili nemmeno con accesso fisico al telefono. Ogni salvataggio conserva la versione precedente come copia di sicurezza. I backup condivisi usano AES-256-GCM e richiedono la password comune. Dopo 10 password errate i dati locali vengono cancellati." else "L’archivio è cifrato con una chiave custodita nell’Android Keystore e legata a questa installazione: il file non è leggibile su un altro dispositivo né estraendolo dal telefono. Senza password di accesso, però, chiunque abbia in mano il telefono sbloccato può aprire l’app e leggere i dati. Attiva la password qui sopra per legare la chiave anche a un segreto che conosci solo tu. Ogni salvataggio conserva la versione precedente come copia di sicurezza; i backup condivisi usano AES-256-GCM e richiedono la password comune."
            )
            // A null config shows "Allineamento non configurato". Otherwise the configured
            // operatorName is shown.
            24 -> Text(
                (richiedeLicenza.value as SharedSyncConfig?)?.let { "Operatore: ${it.operatorName}" } ?: "Allineamento non configurato",
                fontWeight = FontWeight.Companion.Bold
            )
            25 -> Text(
                if (richiedeLicenza.value as Boolean) "All’avvio viene chiesta la password. Dopo 10 tentativi errati l’archivio locale viene cancellato." else "L’app si apre senza chiedere nulla. L’archivio resta cifrato e legato a questo dispositivo, ma chi ha il telefono in mano può leggerlo."
            )
            // Here the state holds an UpdateState, not a Boolean. Only Checking shows the progress
            // text, and any other state shows the channel label.
            26 -> Text(if (richiedeLicenza.value is UpdateState.Checking) "Controllo in corso…" else "Canale beta pubblico")
            // While Checking, a 28dp spinner replaces the update icon. The icon has a null
            // description, so screen readers skip it.
            27 -> if (richiedeLicenza.value is UpdateState.Checking) CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 3.dp) else Icon(
                Icons.Outlined.SystemUpdate,
                null
            )
            28 -> OutlinedButton(
                onClick = {
                    richiedeLicenza.value = true
                },
                content = `ComposableSingletons$MainActivityKt`.lambda_142.slot()
            )
            else -> Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The hint shows the expected code shape, but the field below neither enforces it
                // nor reformats input.
                Text("Il codice ha la forma MR-XXXX-XXXX-XXXX.")
                val code = richiedeLicenza.value as String
                // Every edit stores the raw string back into the shared state, so the code's
                // current text is always readable outside this composable.
                OutlinedTextField(
                    value = code,
                    onValueChange = {
                        richiedeLicenza.value = it
                    },
                    modifier = Modifier.fillMaxWidth().testTag("licenza_codice_campo"),
                    singleLine = true,
                    label = `ComposableSingletons$LicenzaScreenKt`.lambda_17 as @Composable () -> Unit
                )
            }
        }
    }
}
