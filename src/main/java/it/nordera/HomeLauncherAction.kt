/*
 * Wraps a document launcher as a click action. Before launching, it writes a marker into the
 * shared state so the result callback can tell what the chosen or created document is for. It then
 * launches with either a suggested file name or a MIME filter.
 */
package it.nordera

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/** Launches a document picker or creator; classId selects which one and what state is recorded. */
class HomeLauncherAction(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val state: MutableState<*>,
    private val classId: Int,
) : () -> Unit {
    /**
     * The classId and the state's type must match: Boolean for 0, and String? for every other id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                (state as MutableState<Boolean>).value = false
                launcher.launch("NordeRa-elenco-strumenti.csv")
            }

            1 -> {
                (state as MutableState<String?>).value = "LOGO"
                launcher.launch("*/*")
            }

            2 -> {
                (state as MutableState<String?>).value = "ALLEGATO"
                launcher.launch("*/*")
            }

            3 -> {
                (state as MutableState<String?>).value = "BACKUP"
                launcher.launch("NordeRa-backup.mrarchive")
            }

            else -> {
                (state as MutableState<String?>).value = "PUBLISH"
                launcher.launch("NordeRa-condiviso.mrarchive")
            }
        }
    }
}
