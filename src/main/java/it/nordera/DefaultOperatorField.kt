package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
/**
 * È il campo dell’operatore predefinito: si apre dalle Impostazioni e quel nome compare già pronto
 * in ogni verbale.
 *
 * Nel verbale il nome resta modificabile, perché le fotografie possono arrivare da fuori.
 */
internal fun DefaultOperatorField(nomeDelegate: MutableState<String>, onOperatore: (String) -> Unit): Unit {
  Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
    Text("Operatore", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    Text(
            "Chi firma le verifiche fatte con questo telefono. Il nome entra già compilato in ogni verbale; resta " +
  "modificabile quando le fotografie arrivano da fuori.", style = MaterialTheme.typography.bodyMedium
                )
    // The delegate reads and writes nomeDelegate directly, so the caller owns the value and sees
    // every edit.
    var nome by nomeDelegate
    OutlinedTextField(value = nome, onValueChange = {
        if (it != nome) {
          nome = it
          // Runs after the state is updated, once per accepted change, with the text untrimmed.
          onOperatore(it)
        }
      }, singleLine = true, label = {
                Text("Nome e qualifica")
              }, modifier = Modifier.fillMaxWidth().testTag("operatore_predefinito"))
  }
}

/** Pulsante alto a tutta larghezza per aggiungere subito una macchina. */
@Composable
private fun QuickAddMachineLambda(onQuickAdd: (String) -> Unit, quickAdd: MutableState<String>): Unit {
  // Reads quickAdd at click time, not at composition. An empty string is passed on as is.
  Button(onClick = { onQuickAdd(quickAdd.value) }, modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp).testTag("quick_add_machine")) {
    Text("Aggiungi macchina")
  }
}
