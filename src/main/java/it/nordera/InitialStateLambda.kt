/*
 * Turns a variant number into the starting value of one state. Eighteen variants give a String
 * state set to "", and six give a Boolean state set to false. Variant 22 gives an Int state at 0,
 * variant 19 gives a MorePage state, and variants 2, 11 and 18 give plain values instead of
 * holders. The result comes back as Any?, so the caller must know which type its variant yields
 * and cast to it, and a wrong cast fails only at the caller. Nothing is cached, so the caller
 * keeps what it gets.
 */
package it.nordera

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Gives the initial value for each variant. Every call builds a new state holder, so two calls
 * never share state.
 */
internal class InitialStateLambda(private val variant: Int) : () -> Any? {
    /**
     * Each branch assigns result exactly once and the when ends in else, so result is always set
     * by the time it is returned.
     */
    public override fun invoke(): Any? {
        // Typed Any rather than Any? because no branch assigns null, though invoke still returns
        // Any? to fit () -> Any?.
        var result: Any

        // Variants 2 and 11 return this Unit rather than a state.
        val unit = Unit

        // For example, variant 9 gives a MutableState<Boolean> holding false, and variant 22 gives
        // a MutableIntState holding 0. Variant 40 falls to else and gives a MutableState<String>
        // holding "".
        when(variant) {
            0 -> {
                // Text states start empty. With structural equality, writing a string equal to the
                // current one does not notify readers.
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            // Variant 1 builds the same kind of state as variant 0, a separate holder each call.
            1 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            2 -> {
                result = unit
            }

            // Variant 3 is another empty text state.
            3 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            4 -> {
                // Flag states start false.
                result = mutableStateOf(
                    value = false,
                    policy = structuralEqualityPolicy()
                )
            }

            // Variants 5 to 8 are text states, the same as variant 0 in type and starting value.
            5 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            6 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            7 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            8 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            // Variant 9 is a flag like variant 4.
            9 -> {
                result = mutableStateOf(
                    value = false,
                    policy = structuralEqualityPolicy()
                )
            }

            10 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            11 -> {
                result = unit
            }

            // Variants 12 to 15 are text states again.
            12 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            13 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            14 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            15 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            // Variants 16 and 17 are flags starting false.
            16 -> {
                result = mutableStateOf(
                    value = false,
                    policy = structuralEqualityPolicy()
                )
            }

            17 -> {
                result = mutableStateOf(
                    value = false,
                    policy = structuralEqualityPolicy()
                )
            }

            18 -> {
                // Variant 18 returns a plain true, not a state holder, so nothing can observe
                // changes to it.
                result = true
            }

            19 -> {
                // This state starts on the menu page.
                result = mutableStateOf(
                    value = MorePage.MENU,
                    policy = structuralEqualityPolicy()
                )
            }

            20 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            // Variants 21 and 23 are flags too, and 22 between them is the only Int state.
            21 -> {
                result = mutableStateOf(
                    value = false,
                    policy = structuralEqualityPolicy()
                )
            }

            22 -> {
                // The Int is held without boxing and starts at 0.
                result = mutableIntStateOf(
                    value = 0
                )
            }

            23 -> {
                result = mutableStateOf(
                    value = false,
                    policy = structuralEqualityPolicy()
                )
            }

            // Variants 24 to 28 yield exactly what the else branch yields: a new String state at
            // "".
            24 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            25 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            26 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            27 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            28 -> {
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }

            else -> {
                // Any variant outside 0 to 28, including negative ones, falls back to an empty
                // text state.
                result = mutableStateOf(
                    value = "",
                    policy = structuralEqualityPolicy()
                )
            }
        }
        
        // The caller receives this as Any? and casts it, for example a text variant to
        // MutableState<String>. Casting variant 18's true or variant 2's Unit to a state would
        // throw ClassCastException.
        return result
    }
}
