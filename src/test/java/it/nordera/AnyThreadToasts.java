package it.nordera;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test host: the compose test rule resumes effects where withContext(Dispatchers.IO) finished (an
 * unconfined test dispatcher), a thread with no Looper, where the app's toasts would fail; in the
 * app they run on the main thread. A toast made there is bound to the main Looper.
 */
@Implements(Toast.class)
public class AnyThreadToasts extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast;
        try {
            toast = Toast.class.getConstructor(Context.class, Looper.class).newInstance(context, Looper.getMainLooper());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }
}
