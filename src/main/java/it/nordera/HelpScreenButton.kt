/*
 * Renders the help screen's exit controls, choosing one composable for each integer kind. Every
 * control, whatever it looks like, calls the same onBack. Kinds 1 and 3 get a 56 dp minimum
 * height. Kind 0 is a top app bar whose navigation icon is itself kind 4. Kind 10 and every
 * unmatched value fall to the two Licenza labels.
 */
package it.nordera

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.nordera.licenza.LicenzaOutlinedLabel
import it.nordera.licenza.LicenzaSecondaryLabel

// Each kind renders a different control bound to the same onBack action.
@OptIn(ExperimentalMaterial3Api::class)
private class HelpScreenButton(private val kind: Int, private val onBack: () -> Unit) {
    /**
     * Nothing is remembered between compositions, so the same kind always draws the same control.
     */
    @Composable
    operator fun invoke() {
        // Unlisted values, negatives included, reach the else branch and show
        // LicenzaSecondaryLabel, so a mistyped kind still gives a working back button.
        when (kind) {
            1 -> Button(
                onClick = onBack,
                modifier = Modifier.heightIn(min = 56.dp),
                content = { TallButtonLabel() }
            )
            2 -> OutlinedButton(
                onClick = onBack,
                content = { OutlinedButtonLabel() }
            )
            3 -> OutlinedButton(
                onClick = onBack,
                modifier = Modifier.heightIn(min = 56.dp),
                content = { TallOutlinedButtonLabel() }
            )
            // Building HelpScreenButton(4, onBack) inside the navigation slot and invoking it at
            // once puts the back arrow there, sharing onBack with the bar. TopAppBar is the
            // experimental Material 3 API the class opts into.
            0 -> TopAppBar(
                title = { HelpTopBarTitle() },
                navigationIcon = { HelpScreenButton(4, onBack)() },
            )
            // This control has only an icon, so the contentDescription in BackArrowIcon is the
            // only text a screen reader announces.
            4 -> IconButton(
                onClick = onBack,
                content = { BackArrowIcon() }
            )
            5 -> TextButton(
                onClick = onBack,
                content = { TextButtonLabel() }
            )
            6 -> Button(
                onClick = onBack,
                content = { ButtonLabel() }
            )
            7 -> OutlinedButton(
                onClick = onBack,
                content = { SecondaryOutlinedLabel() }
            )
            8 -> IconButton(
                onClick = onBack,
                content = { ActionIcon() }
            )
            9 -> OutlinedButton(
                onClick = onBack,
                content = { TertiaryOutlinedLabel() }
            )
            // Kind 10 differs from the else branch only in which Licenza label it shows.
            10 -> OutlinedButton(
                onClick = onBack,
                content = { LicenzaOutlinedLabel() }
            )
            else -> OutlinedButton(
                onClick = onBack,
                content = { LicenzaSecondaryLabel() }
            )
        }
    }
}

// Labels and icons of the guide's controls; every control goes back.
@Composable
private fun TallButtonLabel() = Text("Ho capito", fontWeight = FontWeight.Bold)

@Composable
private fun OutlinedButtonLabel() = Text("Indietro")

@Composable
private fun TallOutlinedButtonLabel() = Text("Torna all’app", fontWeight = FontWeight.Bold)

@Composable
private fun HelpTopBarTitle() = Text("Guida")

/**
 * The description matches the "Indietro" text of kind 2, so both back controls read the same to
 * accessibility services.
 */
@Composable
private fun BackArrowIcon() = Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Indietro")

@Composable
private fun TextButtonLabel() = Text("Chiudi")

@Composable
private fun ButtonLabel() = Text("Inizia")

@Composable
private fun SecondaryOutlinedLabel() = Text("Più tardi")

@Composable
private fun ActionIcon() = Icon(Icons.Outlined.Close, contentDescription = "Chiudi")

@Composable
private fun TertiaryOutlinedLabel() = Text("Salta la guida")
