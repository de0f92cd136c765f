package it.nordera;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test host: the Compose test rule resumes effects on whatever thread finished their work, so an
 * effect's toast after a withContext(Dispatchers.IO) comes from an IO thread, where a device would
 * have resumed it on the main thread. Toasts made here are recorded by ShadowToast as usual,
 * without asking the current thread for a Looper.
 */
@Implements(Toast.class)
public class AnyThreadToasts extends ShadowToast {
    @Implementation
    protected void __constructor__(Context context, Looper looper) {}
}
