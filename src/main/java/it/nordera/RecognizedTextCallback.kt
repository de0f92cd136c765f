package it.nordera

import android.content.Context
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer

/**
 * Adds the recognized text to [lines] and goes on reading from the next index.
 */
class RecognizedTextCallback(private val i: Int, private val context: Context, private val recognizer: TextRecognizer, private val preferredStandardId: String, private val lines: ArrayList<String>, private val images: List<*>, private val standards: List<*>, private val onResult: (Any?) -> Unit) : (Text) -> Unit {
	override fun invoke(p1: Text) {
		lines += p1.text
		// The text is appended before reading continues at i + 1, so lines stays in index order
		// across the chain of callbacks.
		readDisplayImages(i + 1, context, recognizer, preferredStandardId, lines, images, standards, onResult)
	}
}
