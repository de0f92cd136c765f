/*
 * Provides parameterless callbacks that set two UI states, with variant choosing the values.
 * Variants 0 and 3 set the first state to false and clear the second. Variant 1 sets it to false
 * and stores a password-updated message. Variant 2 sets false and true. Any other variant empties
 * a Uri list and passes false to setHomeFlag.
 */
package it.nordera

import android.net.Uri
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal class MainActivityKtExternalSyntheticLambda46(private val firstState: MutableState<Any?>, private val secondState: MutableState<Any?>, private val variant: Int) : () -> Unit {
    public override fun invoke() {
        when(variant) {
            0 -> {
                firstState.value = false
                secondState.value = null
            }

            1 -> {
                firstState.value = false
                secondState.value = "Password di accesso aggiornata. Usala dal prossimo avvio; i backup già creati mantengono la loro password comune."
            }

            2 -> {
                firstState.value = false
                secondState.value = true
            }

            3 -> {
                firstState.value = false
                secondState.value = null
            }

            else -> {
                firstState.value = emptyList<Uri>()
                setHomeFlag(
                    secondState as MutableState<Boolean>,
                    false
                )
            }
        }
        
    }
}
