/*
 * Draws the content of a button that shows a spinner and a waiting message while the working flag
 * is true. The kind value selects between the password-gate wording and the wording for the
 * access-password dialog.
 */
package it.nordera

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Button label: kind 0 for the password gate, otherwise for the access password dialog.
class PasswordGateButtonLabel(
    private val upgrading: Boolean,
    private val working: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
            // Reading working.value inside this composable makes the label recompose when the flag
            // changes.
            when (kind) {
                0 -> { if (working.value) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
                                    Text(if (upgrading) "  Aggiornamento archivio…" else "  Apertura in corso…")
                                } else {
                                    Text("Apri con la password")
                                } }
                else -> { if (working.value) { CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 3.dp); Text("  Attendere…") } else { Text(if (upgrading) "Attiva" else "Togli") } }
            }
    }
}
