/*
 * Applies one of three state updates picked by the action code. Codes 1 and 2 switch the tab and
 * page states to MainTab.ALTRO and MorePage.LICENZA, and differ only in how they reset the primary
 * state. Code 0, like any other code, clears the other two states only when the primary flag is
 * false.
 */
package it.nordera

import androidx.compose.runtime.MutableState

public final class MainActivityKtExternalSyntheticLambda175(
    public val primaryState: MutableState<Any?>,
    public val secondaryState: MutableState<Any?>,
    public val tertiaryState: MutableState<Any?>,
    public val action: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Both constants are read on every call, but only actions 1 and 2 use them.
        val page = MorePage.LICENZA
        val tab = MainTab.ALTRO
        when (action) {
            0 -> {
                // The primary state must hold a non-null Boolean here. When it is true, the call
                // changes nothing.
                if (!(primaryState.value as Boolean)) {
                    secondaryState.value = ""
                    tertiaryState.value = ""
                }
            }
            1 -> {
                primaryState.value = false
                secondaryState.value = tab
                tertiaryState.value = page
            }
            2 -> {
                // Unlike action 1, the primary state here holds text, so it is reset to an empty
                // string rather than false.
                primaryState.value = ""
                secondaryState.value = tab
                tertiaryState.value = page
            }
            else -> {
                if (!(primaryState.value as Boolean)) {
                    secondaryState.value = ""
                    tertiaryState.value = ""
                }
            }
        }
        return Unit
    }
}
