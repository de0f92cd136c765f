package it.nordera

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.text.TextRecognizer

/**
 * Closes the recognizer and reports the failure to [onResult].
 *
 * @param onResult funzione: (Result) -> Unit
 */
class RecognizeFailureListener(private val riconoscitore: TextRecognizer, private val onResult: (Any?) -> Unit) : OnFailureListener{
	override fun onFailure(p1: Exception) {
		// The recognizer is closed first, so it is released before onResult receives the failure.
		riconoscitore.close()
		onResult(Result.failure<Any?>(p1))
	}
}
