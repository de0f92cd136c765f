/*
 * Handles activity results for page capture and stores the outcome in three Compose states that
 * the caller supplies. The five-argument constructor keeps a caller-chosen variant and treats the
 * input as a Boolean taken flag for a pending photo URI. The four-argument constructor fixes
 * variant 2 and treats the input as an ActivityResult from the document scanner. The capture path
 * appends to the page list and clears the pending URI. The scanner path replaces the page list and
 * opens the review.
 */
package it.nordera

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult

/**
 * Variants 0 and 1 handle the result of a camera capture, variant 2 the result of the document scanner.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class CaptureResultLambda : (Any?) -> Unit {
    /**
     * Selects the branch in invoke: 0 and 1 share the capture path, and any other value takes the
     * scanner path and expects an ActivityResult.
     */
    private val variant: Int
    private val context: Context
    /**
     * The constructors cast all three states unchecked, so a state holding the wrong type only
     * fails when invoke casts its value.
     */
    private val firstState: MutableState<Any?>
    private val secondState: MutableState<Any?>
    private val thirdState: MutableState<Any?>

    constructor(
        context: Context,
        scannedPages: MutableState<*>,
        scanConfirmed: MutableState<*>,
        showScanReview: MutableState<*>
    ) {
        variant = 2
        this.context = context
        firstState = scannedPages as MutableState<Any?>
        secondState = scanConfirmed as MutableState<Any?>
        thirdState = showScanReview as MutableState<Any?>
    }

    constructor(
        pendingPhotoUri: MutableState<*>,
        capturedPages: MutableState<*>,
        pagesChanged: MutableState<*>,
        context: Context,
        variant: Int
    ) {
        this.variant = variant
        firstState = pendingPhotoUri as MutableState<Any?>
        secondState = capturedPages as MutableState<Any?>
        thirdState = pagesChanged as MutableState<Any?>
        this.context = context
    }

    override fun invoke(input: Any?) {
        when (variant) {
            0, 1 -> {
                val taken = input as Boolean

                (firstState.value as Uri?)?.let { uri ->
                    if (taken) {
                        // Builds a new list instead of changing the old one, so the state receives
                        // a new value; pages [a, b] plus uri c gives [a, b, c].
                        secondState.value = (secondState.value as List<Uri>) + uri
                        thirdState.value = true
                    } else {
                        // When the capture was not taken, the reserved URI is deleted; runCatching
                        // discards any exception from the resolver.
                        runCatching { context.contentResolver.delete(uri, null, null) }
                    }
                }

                // Cleared on both outcomes, and also when no URI was pending, so the next capture
                // starts without one.
                firstState.value = null
            }
            else -> {
                val result = input as ActivityResult
                // A scan with any other result code changes no state and shows no message.
                if (result.resultCode == Activity.RESULT_OK) {
                    val scanResult =
                        result.data?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")
                    val pages = scanResult?.pages ?: emptyList()
                    val saved = ArrayList<Uri>()
                    for (page in pages) {
                        // Pages that cannot be copied are skipped
                        val uri = runCatching { saveScanPrivately(context, page.imageUri) }.getOrNull()
                        if (uri != null) {
                            saved.add(uri)
                        }
                    }
                    // If the result had no pages or every copy failed, the states keep their
                    // values and a long toast is shown instead.
                    if (saved.isNotEmpty()) {
                        firstState.value = saved
                        secondState.value = false
                        thirdState.value = true
                    } else {
                        Toast.makeText(context, "Nessuna pagina acquisita: riprova.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
