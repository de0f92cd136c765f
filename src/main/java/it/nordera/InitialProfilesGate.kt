/*
 * Draws the first-run onboarding. InitialProfilesGate keeps each field's text, the step number and
 * the error text in remembered states, and passes the holders to InitialProfilesGateItem, the only
 * item of a scrolling column. SimpleField draws one labelled single-line field, and
 * OnboardingNextLabel reads the step to label the button.
 */
package it.nordera

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.security.SecureVault

/** First run: the provider's and the first client's profiles, in two steps. */
@Composable
fun InitialProfilesGate(vault: SecureVault, onComplete: () -> Unit) {
    // 0 is the provider's step, and OnboardingNextLabel treats every other value as the client's
    // step.
    val step = remember { mutableIntStateOf(0) }
    // These states come from remember, not rememberSaveable, so all typed text is lost if the
    // activity is recreated.
    val providerName = remember { mutableStateOf("") }
    val providerAddress = remember { mutableStateOf("") }
    val providerVat = remember { mutableStateOf("") }
    val providerContact = remember { mutableStateOf("") }
    val clientName = remember { mutableStateOf("") }
    val clientAddress = remember { mutableStateOf("") }
    val clientVat = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    Surface(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxSize().testTag("initial_profiles"),
            contentPadding = PaddingValues(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                // The holders themselves are passed, not their values, so the item can write back
                // to them and each change recomposes it.
                InitialProfilesGateItem(
                    step, providerName, providerAddress, providerVat, providerContact,
                    clientName, clientAddress, clientVat, error, vault, onComplete,
                )
            }
        }
    }
}

/** A one-line text field with its label and test tag. */
@Composable
fun SimpleField(value: String, onValueChange: (String) -> Unit, label: String, tag: String) {
    OutlinedTextField(
        value, onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

/** The label of the onboarding button: next on the provider's step, start on the client's. */
@Composable
fun OnboardingNextLabel(step: MutableIntState) {
    // Reading intValue here makes this Text recompose when the step changes.
    Text(if (step.intValue == 0) "Avanti" else "Inizia")
}
