/*
 * Settings card with a switch that decides whether the user must identify again before a file
 * received from outside appears over the app. The subtitle wording follows the current
 * hidePreviews value.
 */
package it.nordera

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight

@Composable
/**
 * Scheda delle impostazioni con l’interruttore hidePreviews.
 */
internal fun HidePreviewsSetting(onHidePreviews: (Boolean) -> Unit, hidePreviews: Boolean): Unit {
  // The test tag lets UI tests find this card.
  Card(modifier = Modifier.fillMaxWidth().testTag("hide_previews_setting")) {
      // The switch is fully controlled: it shows hidePreviews and passes every toggle to
      // onHidePreviews. The switch and its subtitle change only when the caller recomposes with a
      // new value.
      ListItem(headlineContent = {
            Text("Riconferma per aprire file esterni", fontWeight = FontWeight.SemiBold)
          }, supportingContent = {
                Text(if (hidePreviews) {
                  "Obbliga a riconoscersi prima che un file ricevuto dall’esterno compaia sopra l’app."
                } else {
                  "I file ricevuti dall’esterno compaiono senza riconferma."
                })
              }, leadingContent = {
                Icon(Icons.Default.Lock, contentDescription = null)
              }, trailingContent = {
                Switch(hidePreviews, onHidePreviews)
              })
  }
}
