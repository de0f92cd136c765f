/*
 * Composes one of two UI pieces picked by classId: 0 gives a confirm button, any other value gives
 * a scrollable password form. Both read and write the same MutableState holders (confronto,
 * limite, nellaNorma), so the button sends whatever the form last stored. onUsa changes type with
 * classId: a three-argument callback for the button, or the error message state for the form.
 * valido picks between setting a new password, with a confirmation field, and entering the current
 * one to turn the password off.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Any classId other than 0 builds the form. onUsa is cast in invoke, so the caller must pass the
 * type that branch expects; a mismatched object throws ClassCastException when the cast runs,
 * which for the button is only on click.
 */
internal class LimiteDialogLambda1(
    private val classId: Int,
    private val confronto: MutableState<String>,
    private val onUsa: Any?,
    private val nellaNorma: MutableState<Boolean>,
    private val valido: Boolean,
    private val limite: MutableState<String>,
) {
    /**
     * Needed because both casts of onUsa name generic types whose type arguments are not checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(): Unit = when (classId) {
        // The button stays disabled while valido is false; the click passes both field states and
        // nellaNorma to onUsa.
        0 -> Button(
            onClick = { (onUsa as (String, String, Boolean) -> Unit)(confronto.value, limite.value, nellaNorma.value) },
            enabled = valido,
            modifier = Modifier.testTag("limite_usa"),
        ) { Text("Usa questo limite") }
        else -> Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The text follows valido: true warns that the password is asked at each start and
            // cannot be recovered; false says the app will open without asking.
            Text(
                if (valido) {
                    "Da adesso l’app chiederà questa password a ogni avvio. Se la dimentichi i dati non sono recuperabili: conservala in un posto sicuro."
                } else {
                    "L’app si aprirà senza chiedere nulla. L’archivio resterà cifrato e legato a questo dispositivo, ma chi ha il telefono in mano potrà leggerlo."
                },
            )
            // In this variant onUsa holds the error message state
            val erroreVisibile = onUsa as MutableState<String>
            // Each keystroke also clears the error, so an old message goes away once the user
            // types again; input is locked while nellaNorma is true.
            OutlinedTextField(
                value = confronto.value,
                onValueChange = {
                    confronto.value = it
                    erroreVisibile.value = ""
                },
                label = { Text(if (valido) "Nuova password" else "Password attuale") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                enabled = !nellaNorma.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 60.dp)
                    .testTag("access_password"),
            )
            // Only when valido is true is limite edited here; otherwise it keeps its previous
            // value, which the button still passes on.
            if (valido) {
                OutlinedTextField(
                    value = limite.value,
                    onValueChange = {
                        limite.value = it
                        erroreVisibile.value = ""
                    },
                    label = { (`ComposableSingletons$MainActivityKt`.lambda_219 as @Composable () -> Unit)() },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    enabled = !nellaNorma.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 60.dp)
                        .testTag("access_password_confirmation"),
                )
            }
            // Only in the turn-off case, warning that fingerprint or face access goes off too.
            if (!valido) {
                Text(
                    "Anche l’accesso con impronta o volto verrà disattivato: protegge la stessa chiave.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A blank or whitespace-only message shows nothing, so resetting it to "" hides the
            // error.
            if (erroreVisibile.value.isNotBlank()) {
                Text(
                    erroreVisibile.value,
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.testTag("access_password_error"),
                )
            }
        }
    }
}
