/*
 * Runs one of several actions on a captured function and state, chosen by classId.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Client

@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda226(
    function: Function1<*, *>,
    state: MutableState<*>,
    private val classId: Int,
) : () -> Unit {
    private val function = function as (Any?) -> Any?
    private val state = state as MutableState<Any?>

    override fun invoke() {
        when (classId) {
            // classIds 0 and 2 behave alike: the function gets an empty string and the flag state
            // is set to false.
            0 -> {
                function("")
                state.value = false
            }
            1 -> {
                // classId 1 requires the state to hold a Client; null throws before the function
                // runs.
                val client = state.value as Client?
                function(client!!)
            }
            2 -> {
                function("")
                state.value = false
            }
            else -> function((state.value as String).trim())
        }
    }
}
