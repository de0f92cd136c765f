package it.nordera

import android.net.Uri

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
     * On failure, takes another photo with the plain camera; the photo's Uri goes to state.
     */
    override fun onFailure(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        captureQuickPage(context, launcher as ManagedActivityResultLauncher<Uri, Boolean>, state as MutableState<Uri?>)
    }
}
