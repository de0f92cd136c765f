/*
 * Provides the fixed-label items for the app info, provider and settings screens: headings that
 * pair a title with a back action, full-width buttons and one clickable card. Each item takes only
 * a callback and calls it on tap, and none holds state. Every button and the card carry a fixed
 * test tag that UI tests can look up.
 */
package it.nordera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.AppInfoItemContent(onBack: () -> Unit) {
    // The title and onBack are passed on as they are, so drawing the heading and handling the back
    // tap are left to InlineBackHeading.
    InlineBackHeading(title = "Informazioni sull’app", onBack = onBack)
}

@Composable
internal fun LazyItemScope.AddClientMachineButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .testTag(tag = "add_client_machine"),
    ) {
        Text(text = "Aggiungi cliente e macchina")
    }
}

@Composable
internal fun LazyItemScope.AddClientButton(onClick: () -> Unit) {
    // The minimum height is 64 dp here, taller than the 60 dp of the other buttons in this file.
    // heightIn only sets a floor, so the button still grows if its label wraps.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .testTag(tag = "add_client"),
    ) {
        Text(text = "Aggiungi cliente")
    }
}

@Composable
internal fun LazyItemScope.ProviderHeading(onBack: () -> Unit) {
    // The same heading pattern as the app info screen, with the provider title.
    InlineBackHeading(title = "Dati del fornitore", onBack = onBack)
}

@Composable
internal fun LazyItemScope.EditProviderButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .testTag(tag = "edit_provider"),
    ) {
        Text(text = "Modifica fornitore")
    }
}

@Composable
internal fun LazyItemScope.SettingsHeading(onBack: () -> Unit) {
    // The same heading pattern, with the settings title.
    InlineBackHeading(title = "Impostazioni", onBack = onBack)
}

@Composable
internal fun LazyItemScope.SyncLicenseCard(onClick: () -> Unit) {
    // clickable is set on the card's own modifier, so a tap anywhere on the card runs onClick
    // instead of only on a child button.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .testTag(tag = "sync_serve_licenza"),
    ) {
        Text(text = "Serve una licenza per la sincronizzazione")
    }
}

@Composable
internal fun LazyItemScope.AddStandardButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .testTag(tag = "add_standard"),
    ) {
        Text(text = "Aggiungi standard")
    }
}
