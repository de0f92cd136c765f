package it.nordera

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener

class MainActivityKtExternalSyntheticLambda218(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val state: MutableState<*>,
    private val otherState: MutableState<*>,
) : OnFailureListener {
    /**
     * On failure, retries through anotherPhoto with the captured context, launcher and both
     * states.
     */
    override fun onFailure(e: Exception) {
        anotherPhoto(context, launcher, state, otherState)
    }
}
