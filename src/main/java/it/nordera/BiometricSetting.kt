/*
 * Settings card for opening the app with fingerprint or face. Its subtitle comes from
 * BiometricHint, which reads the same protetto and biometricOn states as the switch, so the text
 * and the switch stay in step.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import it.nordera.security.SecureVault

@Composable
/**
 * Scheda delle impostazioni per aprire l’app con impronta o volto.
 */
internal fun BiometricSetting(biometricUsable: Boolean, protetto: MutableState<Boolean>, biometricOn: MutableState<Boolean>, vault: SecureVault, onBiometric: (Boolean) -> Unit, sharedMessage: MutableState<String?>): Unit {
  Card(modifier = Modifier.fillMaxWidth().testTag("biometric_setting")) {
      ListItem(headlineContent = {
            Text("Apri con impronta o volto", fontWeight = FontWeight.SemiBold)
          }, supportingContent = {
                BiometricHint(biometricUsable, protetto, biometricOn)
              }, leadingContent = {
                Icon(Icons.Default.Lock, contentDescription = null)
              }, trailingContent = {
                Switch(biometricOn.value, {
                      // The switch shows biometricOn but never writes it. The new value only goes
                      // to onBiometric, so the switch moves only once the caller updates
                      // biometricOn. It is enabled only when biometricUsable and protetto.value
                      // are both true, so with no access password it cannot be turned on or off.
                      onBiometric(it)
                    }, enabled = biometricUsable && protetto.value)
              })
  }
}
