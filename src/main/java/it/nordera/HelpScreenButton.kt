package it.nordera

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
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
private class HelpScreenButton(private val kind: Int, private val onBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Any kind not listed, including negatives and values above 10, renders the secondary
        // licence label.
        when (kind) {
            // Kinds 1 and 3 alone enforce a 56dp minimum height.
            1 -> Button(
                onClick = onBack,
                modifier = Modifier.heightIn(min = 56.dp),
                content = { TallButtonLabel() }
            )
            // Kinds 2, 7, 9 and 10 differ from each other only in label, and none sets a minimum
            // height.
            2 -> OutlinedButton(
                onClick = onBack,
                content = { OutlinedButtonLabel() }
            )
            3 -> OutlinedButton(
                onClick = onBack,
                modifier = Modifier.heightIn(min = 56.dp),
                content = { TallOutlinedButtonLabel() }
            )
            // Kind 0 nests a kind 4 back arrow as its navigation icon, so tapping it calls this
            // same onBack.
            0 -> TopAppBar(
                title = { HelpTopBarTitle() },
                navigationIcon = { HelpScreenButton(4, onBack)() },
            )
            // Also reached through the navigation icon of kind 0.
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
