package it.nordera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
/**
 * Spiega lo stato dell’accesso biometrico: richiede la password di accesso attiva e un’impronta o
 * un volto registrato nel dispositivo; la password resta comunque sempre disponibile.
 */
fun BiometricHint(biometricUsable: Boolean, protetto: MutableState<Boolean>, biometricOn: MutableState<Boolean>): Unit {
  // Checked in order: a missing access password wins over missing biometrics, which wins over the
  // switch state.
  Text(when {
    !protetto.value -> "Disponibile solo con la password di accesso attiva: protegge la stessa chiave."
    !biometricUsable -> "Nessuna impronta o volto registrato in questo dispositivo: si entra con la password."
    biometricOn.value -> "All’avvio parte subito il riconoscimento. La password resta sempre disponibile."
    else -> "All’avvio viene chiesta soltanto la password."
  })
}
