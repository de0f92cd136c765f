/*
 * Renders the confirm button of the licence request dialog. Its click handler comes from
 * trimmedSubmitLambda, built from the callback, the count and the two text states. The button is
 * clickable only while valido is true.
 */
package it.nordera.licenza

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.trimmedSubmitLambda

@Composable
fun DatiRichiestaDialogBody(
    onConferma: (String, String, Int) -> Unit,
    quanti: Int,
    valido: Boolean,
    nome: MutableState<String>,
    contatto: MutableState<String>
) {
    // Keyed only on onConferma and quanti. The nome and contatto state objects are passed as they
    // are, not their values, so text edits do not rebuild the handler.
    val onClick = remember(onConferma, quanti) {
        trimmedSubmitLambda(onConferma, quanti, nome, contatto)
    };
    // The testTag gives UI tests a fixed handle. While valido is false, Compose disables the
    // button and onClick is never called.
    Button(
        onClick = onClick,
        modifier = Modifier.testTag("licenza_conferma"),
        enabled = valido
    ) {
        Text("Conferma")
    };
}
