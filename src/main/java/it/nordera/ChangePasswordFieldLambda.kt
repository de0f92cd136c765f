/*
 * Text-change callback for password fields, where kind chooses how state is updated and what the
 * listener receives.
 */
package it.nordera

import androidx.compose.runtime.MutableState

internal class ChangePasswordFieldLambda(
    private val onValueChanged: (String) -> Unit,
    private val state: MutableState<String>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(s: String) {
        // With kind 0 the raw text is forwarded and state is emptied. With any other kind, state
        // keeps the raw text and the listener gets it trimmed, so " ab " is stored as typed and
        // forwarded as "ab".
        when (kind) { 0 -> { onValueChanged(s); state.value = "" }; else -> { state.value = s; onValueChanged(s.trim()) } }
    }
}
