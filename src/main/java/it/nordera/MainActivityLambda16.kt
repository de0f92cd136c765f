/*
 * Routes one of three kinds of input into three Compose states that the caller chooses. The states
 * are cast to MutableState<Any?> at construction, so each variant writes its values without a type
 * check against what the caller's states hold.
 */
package it.nordera

import android.net.Uri
import androidx.compose.runtime.MutableState
import it.nordera.model.Client

/**
 * Variant 0 takes scanned pages, variant 1 a picked file, any other variant a selected client.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityLambda16(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    private val variant: Int
) : (Any?) -> Unit {
    private val firstState = firstState as MutableState<Any?>
    private val secondState = secondState as MutableState<Any?>
    private val thirdState = thirdState as MutableState<Any?>

    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val pages = input as List<*>
                // An empty page list is ignored and leaves all three states untouched.
                if (pages.isNotEmpty()) {
                    firstState.value = pages
                    secondState.value = true
                    thirdState.value = true
                }
            }
            1 -> {
                // A null URI leaves all three states as they were.
                val uri = input as Uri?
                if (uri != null) {
                    firstState.value = uri
                    secondState.value = "DOWNLOAD"
                    thirdState.value = ""
                }
            }
            else -> {
                // Unlike the first two branches, this one writes all three states on every call,
                // and it fails with a cast error if the input is not a Client.
                val client = input as Client
                firstState.value = false
                secondState.value = true

                thirdState.value = client.id to null
            }
        }
    }
}
