package it.nordera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
/**
 * Voce del menu dei tempi di nuovo blocco, su una sola riga.
 */
private fun RelockLabelLambda(minutes: Int): Unit {
  // maxLines = 1 clips a long label instead of wrapping it.
  Text(relockOptionLabel(minutes), maxLines = 1)
}
