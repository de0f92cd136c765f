package it.nordera

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Scelta di un tempo di nuovo blocco: lo applica, lo salva nelle preferenze e chiude il menu.
 */
private fun relockOptionLambda(minutes: Int, prefs: SharedPreferences, relockMinutes: MutableIntState, expanded: MutableState<Boolean>): () -> Unit = {
  relockMinutes.intValue = minutes
  prefs.edit().putInt("relock_minutes", minutes).apply()
  expanded.value = false
}

/** Passa i due testi ripuliti dagli spazi insieme al valore intero. */
internal fun trimmedSubmitLambda(onSubmit: (String, String, Int) -> Unit, value: Int, first: MutableState<String>, second: MutableState<String>): () -> Unit = {
  onSubmit(first.value.trim(), second.value.trim(), value)
}
