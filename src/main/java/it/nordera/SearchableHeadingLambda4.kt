/*
 * Composable with two variants chosen by classId that share onFiltro and aperta: 0 draws a close
 * icon button, while any other value draws a "Conferma" button gated on the text length. Both
 * click handlers are built by MainActivityKtExternalSyntheticLambda226 with codes 2 and 3
 * respectively.
 */
package it.nordera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class SearchableHeadingLambda4(private val onFiltro: Function1<*, *>, private val aperta: MutableState<*>, private val classId: Int) {

    // Variante 0: pulsante del campo di ricerca; le altre: conferma del codice di licenza.
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // Rebuilt only when onFiltro or aperta changes.
                val onClick = remember(onFiltro, aperta) { MainActivityKtExternalSyntheticLambda226(onFiltro, aperta, 2) }
                IconButton(
                    onClick = onClick,
                ) {
                    // No content description is given for the icon.
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            else -> {
                // aperta must hold a String here; surrounding spaces are trimmed, so " abcdefg "
                // (7 characters) stays disabled while "abcdefgh" enables the button.
                val enabled = (aperta.value as String).trim().length >= 8
                // Keyed only on onFiltro, unlike variant 0.
                val onClick = remember(onFiltro) { MainActivityKtExternalSyntheticLambda226(onFiltro, aperta, 3) }
                Button(
                    onClick = onClick,
                    Modifier.testTag("licenza_codice_conferma"),
                    enabled = enabled,
                ) {
                    Text("Conferma")
                }
            }
        }
    }
}
