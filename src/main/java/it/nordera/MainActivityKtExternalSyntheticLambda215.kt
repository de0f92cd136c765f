/*
 * Serves one shared state for two callbacks: an activity result is handed to the function held in
 * that state, while a failed task writes a cancellation message into the same state.
 */
package it.nordera

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener

@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda215(
    state: MutableState<*>,
) : ActivityResultCallback<Any?>, OnFailureListener {
    private val state = state as MutableState<Any?>

    override fun onActivityResult(result: Any?) {
        (state.value as (Any?) -> Any?).invoke(result)
    }

    override fun onFailure(e: Exception) {
        val message = e.message
        state.value = "Lettura annullata: " + (message ?: "riprova")
    }
}
