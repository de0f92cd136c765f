/*
 * One class stands in for many small handlers. Each instance is bound to a single state and a
 * fixed id, and invoke either writes a constant, toggles the value or reads it, depending on that
 * id. Id 20 returns a Float, and every other id returns Unit.
 */
package it.nordera.licenza

import androidx.compose.runtime.MutableState

// Shared state action: the id selects which value is written to the state.
class LicenzaScreenAction(
    private val state: MutableState<Any?>,
    private val id: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (id) {
            0 -> state.value = null
            // Toggling casts the current value, so ids 1 and 18 fail if the state holds null or a
            // non-Boolean.
            1 -> state.value = !(state.value as Boolean)
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = true
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = true
            11 -> state.value = true
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = !(state.value as Boolean)
            19 -> state.value = null
            // Id 20 writes nothing. It turns the number into a fraction, for example 250 becomes
            // 250 / 100f = 2.5f.
            20 -> return (state.value as Number).toInt() / 100f
            21 -> state.value = false
            // Ids 22 and 23 store a Livello rather than a Boolean, so the same state type also
            // holds levels.
            22 -> state.value = Livello.PRO
            23 -> state.value = Livello.TEAM
            else -> state.value = true
        }
        // Every id other than 20 falls through to here after its write.
        return Unit
    }
}
