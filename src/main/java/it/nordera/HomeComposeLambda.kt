/*
 * Draws one of two Compose contents chosen by switchValue. A value of 0 gives an outlined button
 * whose click, through quickMoreAction, sets the prompt state to false and the assigning state to
 * true. Any other value gives a scrollable password change form. The same caller-owned
 * MutableState objects serve both branches. In the form, the three string states hold the current
 * password, the new password and its repetition. quickAssigning holds the error text shown under
 * the fields, and a true letturaEsterna disables every field.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * switchValue is fixed for each instance, so showing the other branch needs a new instance. The
 * states belong to the caller, so writes made here recompose every other reader of them.
 */
internal class HomeComposeLambda(private val quickCaptured: MutableState<String>, private val quickUris: MutableState<String>, private val quickMorePrompt: MutableState<String>, private val letturaEsterna: MutableState<Boolean>, private val quickAssigning: MutableState<String>, private val switchValue: Int) {

            // 0: quick capture button; otherwise: password change form
            @Composable
            operator fun invoke() {
                // Only the exact value 0 picks the button; 1 or -1, for example, both show the
                // form.
                when (switchValue) {0 -> {
                    // remember with no keys keeps the first lambda for the life of this call site,
                    // so OutlinedButton gets the same onClick instance on every recomposition.
                    val onClick = remember { { quickMoreAction(quickCaptured, quickUris, quickMorePrompt, letturaEsterna, quickAssigning) } }
                    OutlinedButton(onClick = onClick, content = `lambda-25`)
                }
                else -> {
                    // verticalScroll lets the form scroll when it is taller than its space.
                    // Children sit 10 dp apart and align to the start edge.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                        Text(text = "La password protegge la chiave dell’archivio. Se la dimentichi i dati non sono recuperabili: conservala in un posto sicuro.")
                        // Each field: (value, label, test tag) with its setter
                        listOf(
                            Triple(quickCaptured.value, "Password attuale", "current_password") to { value: String -> quickCaptured.value = value },
                            Triple(quickUris.value, "Nuova password", "new_password") to { value: String -> quickUris.value = value },
                            Triple(quickMorePrompt.value, "Ripeti la nuova password", "new_password_confirmation") to { value: String -> quickMorePrompt.value = value }
                        ).forEach { (field, onChange) ->
                            OutlinedTextField(
                                value = field.first,
                                // Stores the text and clears the error
                                onValueChange = ChangePasswordFieldLambda(onChange, quickAssigning, 0),
                                modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).testTag(field.third),
                                enabled = !letturaEsterna.value,
                                label = { Text(text = field.second) },
                                visualTransformation = PasswordVisualTransformation(),
                                singleLine = true
                            )
                        }
                        Text(text = "I backup e i pacchetti condivisi già creati continuano a usare la loro password comune, che è un’altra cosa.", style = MaterialTheme.typography.bodySmall)
                        // An empty or whitespace-only message shows nothing, so the error line
                        // appears only while quickAssigning holds real text.
                        if (quickAssigning.value.isNotBlank()) {
                            // The test tag lets UI tests find the message, and the error colour
                            // and bold weight set it apart from the help texts.
                            Text(text = quickAssigning.value, modifier = Modifier.testTag("change_password_error"), color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
                        }
                    }
                }
                }
            }
        }

/**
 * Quick capture's button (branch 0; nothing draws it yet): the "another page?" prompt closes and
 * the pages taken so far go on to the client and machine assignment.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
private fun quickMoreAction(captured: MutableState<*>, uris: MutableState<*>, morePrompt: MutableState<*>, externalReading: MutableState<*>, assigning: MutableState<*>) {
    (morePrompt as MutableState<Any?>).value = false
    (assigning as MutableState<Any?>).value = true
}
