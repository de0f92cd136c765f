/*
 * Recomposes SimpleField from the captured values when invoked: the first argument is cast to
 * ComposerImpl, the second is ignored, and the !! calls throw if value, label or hint is null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.runtime.ComposerImpl

class SimpleFieldRestart(
    val value: String?,
    val onValueChange: Function1<*, *>,
    val label: String?,
    val hint: String?,
    val changed: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as ComposerImpl
        @Suppress("UNCHECKED_CAST")
        composer.compose { SimpleField(value!!, onValueChange as (String) -> Unit, label!!, hint!!) }
        return Unit
    }
}
