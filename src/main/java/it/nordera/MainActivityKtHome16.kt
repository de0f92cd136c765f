/*
 * Draws one of three button layouts picked by classId, and each click handler only writes to the
 * three MutableState holders the caller passes in, so any composable reading tab, morePage or
 * unSoloCliente recomposes after a click. The LIC buttons move to the "INFO" tab and set
 * unSoloCliente true. The else branch's IA button does the same with the flag false. The Row's IA
 * button only clears the flag.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

// Button content shown on the Home screen; classId picks which variant is drawn.
class MainActivityKtHome16(
    private val tab: MutableState<String>,
    private val morePage: MutableState<String?>,
    private val unSoloCliente: MutableState<Boolean>,
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        // classId 0 shows both buttons side by side, 1 shows only the tagged LIC button, and any
        // other value shows only the outlined IA button.
        when (classId) {
            0 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                    TextButton(
                        {
                            // Unlike the IA button in the else branch, this leaves tab and
                            // morePage untouched.
                            unSoloCliente.value = false
                        }
                    ) {
                        Text("IA")
                    }
                    OutlinedButton(
                        {
                            // Clearing morePage together with setting tab makes "INFO" show
                            // without a leftover sub-page.
                            morePage.value = null
                            tab.value = "INFO"
                            unSoloCliente.value = true
                        }
                    ) {
                        Text("LIC")
                    }
                }
            }
            1 -> {
                Button(
                    {
                        morePage.value = null
                        tab.value = "INFO"
                        unSoloCliente.value = true
                    },
                    modifier = Modifier.testTag("vai_a_licenza")
                ) {
                    Text("LIC")
                }
            }
            else -> {
                OutlinedButton(
                    {
                        morePage.value = null
                        tab.value = "INFO"
                        // The navigation matches LIC, but the flag ends up false.
                        unSoloCliente.value = false
                    }
                ) {
                    Text("IA")
                }
            }
        }
    }
}
