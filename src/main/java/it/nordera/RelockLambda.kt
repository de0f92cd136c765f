package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

/** Contenuto del pulsante che apre la scelta del tempo di nuovo blocco. */
@Composable
private fun RowScope.RelockLambda(relockMinutes: MutableIntState): Unit {
  // weight(1f) gives the label all spare width and keeps the arrow at the end of the row.
  Text(relockLabelFor(relockMinutes.intValue), modifier = Modifier.weight(1f))
  Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
}

/** Testo del pulsante: "Avanti" al primo passo, "Inizia" dopo. */
@Composable
private fun RowScope.StepButtonLambda(step: MutableIntState): Unit {
  // Any step other than 0, including values above 1, shows "Inizia".
  Text(if (step.intValue == 0) {
    "Avanti"
  } else {
    "Inizia"
  })
}
