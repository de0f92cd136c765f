/*
 * The result is either an accepted recognition or a rejection with a message, and the sealed type
 * lets `when` cover both.
 */
package it.nordera.ocr

sealed class DisplayRecognitionResult {
    data class Accepted(val recognition: DisplayRecognition) : DisplayRecognitionResult()
    data class Rejected(val message: String) : DisplayRecognitionResult()
}
