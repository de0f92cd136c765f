/*
 * Resets a single captured state to a fixed value chosen by classId, mostly null,
 * UpdateState.Idle, false or an empty string.
 */
package it.nordera

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.neverEqualPolicy
import it.nordera.data.SharedSyncConfig

@Suppress("UNCHECKED_CAST")
class StateResetLambda(
    state: MutableState<*>,
    private val classId: Int,
) : () -> Any {
    private val state = state as MutableState<Any?>

    /**
     * Every branch except 14 writes the state and returns Unit; 14 writes nothing and returns a
     * new state instead.
     */
    override fun invoke(): Any {
        // Any classId outside 0 to 28, such as 29 or -1, falls to the empty-list reset.
        when (classId) {
            0 -> state.value = null
            1 -> state.value = null
            2 -> state.value = null
            3 -> state.value = UpdateState.Idle
            4 -> state.value = UpdateState.Idle
            5 -> state.value = UpdateState.Idle
            6 -> state.value = UpdateState.Idle
            7 -> state.value = UpdateState.Idle
            8 -> state.value = UpdateState.Idle
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = null
            12 -> state.value = false
            13 -> state.value = false
            14 -> {
                // Seeds a new never-equal state with the config's operator name, or an empty
                // string when the config or the name is null.
                val config = state.value as SharedSyncConfig?
                val operatorName = config?.operatorName
                return mutableStateOf(operatorName ?: "", neverEqualPolicy())
            }
            15 -> setHomeFlag(state as MutableState<Boolean>, false)
            16 -> state.value = true
            // Toggles the flag, so true becomes false and false becomes true; a null value fails
            // the cast.
            17 -> state.value = !(state.value as Boolean)
            18 -> state.value = ""
            19 -> state.value = ""
            20 -> state.value = null
            21 -> state.value = false
            22 -> state.value = null
            23 -> state.value = null
            24 -> state.value = null
            25 -> state.value = null
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = emptyList<Any?>()
        }
        return Unit
    }
}
