package it.nordera

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.ocr.DisplayRecognitionResult
import it.nordera.ocr.inspectionFromDisplay
import it.nordera.ocr.recognizeDisplay
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** Photos taken or scanned for a reading wait here (the FileProvider's "capture" path) until saved. */
private fun capturesDir(context: Context): File = File(context.cacheDir, "capture").apply { mkdirs() }

/** Copies a scanned page into the captures folder, so it outlives the scanner's own file. */
fun saveScanPrivately(context: Context, uri: Uri): Uri {
    val file = File(capturesDir(context), "scan-${UUID.randomUUID()}.jpg")
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    return Uri.fromFile(file)
}

/** Deletes the photos of the captures folder once the reading holds its own copies. */
fun clearCaptures(context: Context) {
    File(context.cacheDir, "capture").listFiles()?.forEach { it.delete() }
}

/**
 * When the photos were taken: the first photo's EXIF date ("FOTOGRAFIA"), else the present moment
 * ("ACQUISIZIONE").
 */
fun photoMoment(context: Context, photos: List<Uri>): PhotoMoment {
    val taken = photos.firstNotNullOfOrNull { uri ->
        runCatching {
            context.contentResolver.openInputStream(uri)!!.use { ExifInterface(it).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) }
        }.getOrNull()?.let { SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ROOT).parse(it) }
    }
    val date = taken ?: Date()
    return PhotoMoment(
        SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date),
        SimpleDateFormat("HH:mm:ss", Locale.ITALY).format(date),
        if (taken != null) "FOTOGRAFIA" else "ACQUISIZIONE",
    )
}

/**
 * Reads the displays of a machine from its photos: the text of every image, then the standard and
 * the values. onDone gets the inspection and the photos; a refusal or failure goes to scanError.
 */
fun processMachinePhotos(
    context: Context,
    standards: List<SafetyStandard>,
    machine: Machine,
    reading: MutableState<Boolean>,
    scanError: MutableState<String?>,
    onDone: (Inspection, List<Uri>) -> Unit,
    photos: List<Uri>,
) {
    reading.value = true
    scanError.value = null
    @Suppress("UNCHECKED_CAST")
    val onResult = MainActivityKtExternalSyntheticLambda26(3, reading as MutableState<Any?>, scanError as MutableState<Any?>, context, photos, onDone)
    recognizeDisplays(context, photos, standards, machine.standardId.orEmpty()) { onResult(it) }
}

/** Recognises the text of the images one after another, then matches it; onResult gets a Result<Inspection>. */
fun recognizeDisplays(context: Context, images: List<Uri>, standards: List<SafetyStandard>, preferredStandardId: String, onResult: (Any?) -> Unit) {
    val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    readDisplayImages(0, context, recognizer, preferredStandardId, ArrayList(), images, standards, onResult)
}

/** Reads image i, or, past the last one, matches the text read so far and reports the result. */
@Suppress("UNCHECKED_CAST")
fun readDisplayImages(
    i: Int,
    context: Context,
    recognizer: TextRecognizer,
    preferredStandardId: String,
    lines: ArrayList<String>,
    images: List<*>,
    standards: List<*>,
    onResult: (Any?) -> Unit,
) {
    if (i >= images.size) {
        recognizer.close()
        val text = lines.joinToString("\n")
        onResult(
            when (val recognition = recognizeDisplay(text, standards as List<SafetyStandard>, preferredStandardId)) {
                is DisplayRecognitionResult.Accepted -> Result.success(inspectionFromDisplay(text, recognition.recognition))
                is DisplayRecognitionResult.Rejected -> Result.failure<Inspection>(IllegalArgumentException(recognition.message))
            },
        )
        return
    }
    val image = runCatching { InputImage.fromFilePath(context, images[i] as Uri) }.getOrElse {
        recognizer.close()
        onResult(Result.failure<Inspection>(it))
        return
    }
    val next = RecognizedTextCallback(i, context, recognizer, preferredStandardId, lines, images, standards, onResult)
    recognizer.process(image)
        .addOnSuccessListener { next(it) }
        .addOnFailureListener(RecognizeFailureListener(recognizer, onResult))
}
