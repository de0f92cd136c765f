/*
 * Handles a failed Play services task by ignoring the exception and calling captureQuickPage with
 * the captured context, the launcher cast to a Uri-in, Boolean-out launcher, and the Uri state.
 */
package it.nordera

import android.net.Uri

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener

class QuickPageCameraFallback(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val state: MutableState<*>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        captureQuickPage(context, launcher as ManagedActivityResultLauncher<Uri, Boolean>, state as MutableState<Uri?>)
    }
}
