package it.nordera

import android.view.Window
import android.view.WindowManager

// Sets FLAG_SECURE on the window while previews are hidden, clears it otherwise.
internal fun applyHidePreviewsFlag(window: Window?, hidePreviews: androidx.compose.runtime.State<Boolean>) {
    // A null window is left untouched. FLAG_SECURE blocks screenshots and screen capture.
    if (hidePreviews.value) window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE) else window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
