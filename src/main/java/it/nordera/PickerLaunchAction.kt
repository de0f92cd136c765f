/*
 * Opens the system picker with the MIME types chosen by classId. The launcher's input type has to
 * match the cast used for that classId: cases 0, 4 and else take an array of types, while cases 1
 * to 3 take a single type string.
 */
package it.nordera

import androidx.activity.compose.ManagedActivityResultLauncher

// Avvia il selettore di file o immagini in base a classId
class PickerLaunchAction(
    val launcher: ManagedActivityResultLauncher<*, *>,
    val classId: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                val mimeTypes = arrayOf(
                    "text/csv",
                    "text/comma-separated-values",
                    "application/vnd.ms-excel",
                    "*/*"
                )
                (launcher as androidx.activity.result.ActivityResultLauncher<Array<String>>)
                    .launch(mimeTypes)
            }
            // Cases 1 to 3 launch the same image request and differ only in which launcher they
            // were built with.
            1 -> {
                (launcher as androidx.activity.result.ActivityResultLauncher<String>)
                    .launch("image/*")
            }
            2 -> {
                (launcher as androidx.activity.result.ActivityResultLauncher<String>)
                    .launch("image/*")
            }
            3 -> {
                (launcher as androidx.activity.result.ActivityResultLauncher<String>)
                    .launch("image/*")
            }
            4 -> {
                val mimeTypes = arrayOf(
                    "application/octet-stream",
                    "application/zip",
                    "*/*"
                )
                (launcher as androidx.activity.result.ActivityResultLauncher<Array<String>>)
                    .launch(mimeTypes)
            }
            else -> {
                (launcher as androidx.activity.result.ActivityResultLauncher<Array<String>>)
                    .launch(arrayOf("*/*"))
            }
        }
    }
}
