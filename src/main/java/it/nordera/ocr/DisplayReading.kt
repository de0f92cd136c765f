package it.nordera.ocr

import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * A reading after a field's symbol: an optional ">" or "<" (the display shows a value beyond its
 * range) and a number with a decimal point or comma, e.g. "RISO >310,0 MΩ".
 */
private val fieldValue = Regex("""^\s*[:=]?\s*([<>]\s*)?(-?\d+(?:[.,]\d+)?)""")

/** The value shown after the field's symbol in the recognised text, or null when none is shown. */
fun readDisplayValue(text: String, field: StandardField): String? {
    val symbol = DisplayRecognitionValidator.boundedRegex(field.symbol) ?: return null
    for (match in symbol.findAll(text)) {
        val value = fieldValue.find(text.substring(match.range.last + 1)) ?: continue
        return (value.groupValues[1].trim() + value.groupValues[2]).replace(',', '.')
    }
    return null
}

/**
 * Matches the recognised text to one of the active standards: the standard's number (e.g. "62353"
 * in "EN 62353") or one of its aliases names it, and at least one of its fields must show a value.
 * Where several standards fit equally, the one with preferredStandardId (the machine's own) wins.
 */
fun recognizeDisplay(text: String, standards: List<SafetyStandard>, preferredStandardId: String? = null): DisplayRecognitionResult {
    if (text.isBlank()) return DisplayRecognitionResult.Rejected("Nessun testo riconosciuto nell’immagine: riprova con il display ben illuminato.")
    val references = DisplayRecognitionValidator.standardReference.findAll(text).map { it.groupValues[1] }.toList()
    val candidates = standards.filter { it.active }.mapNotNull { standard ->
        val number = DisplayRecognitionValidator.standardNumber(standard)
        val byNumber = number != null && references.any { it.startsWith(number) }
        val aliases = standard.aliases.count { alias -> DisplayRecognitionValidator.boundedRegex(alias)?.containsMatchIn(text) == true }
        if (!byNumber && aliases == 0) return@mapNotNull null
        val matched = standard.fields.filter { readDisplayValue(text, it) != null }.map { it.id }.toSet()
        val overall = when {
            DisplayRecognitionValidator.failed.containsMatchIn(text) -> "NON SUPERATO"
            DisplayRecognitionValidator.passed.containsMatchIn(text) -> "SUPERATO"
            else -> ""
        }
        DisplayRecognition(standard, matched, overall, (if (byNumber) 10 else 0) + aliases * 2 + matched.size)
    }
    if (candidates.isEmpty()) {
        return DisplayRecognitionResult.Rejected("Norma non riconosciuta: inquadra anche il riferimento della norma sul display (es. EN 62353).")
    }
    val withValues = candidates.filter { it.matchedFieldIds.isNotEmpty() }
    if (withValues.isEmpty()) {
        return DisplayRecognitionResult.Rejected("Nessun valore riconosciuto per ${candidates.first().standard.code}: inquadra le misure del display.")
    }
    val best = withValues.maxOf { it.score }
    val top = withValues.filter { it.score == best }
    return DisplayRecognitionResult.Accepted(top.firstOrNull { it.standard.id == preferredStandardId } ?: top.first())
}

/**
 * The inspection that the recognised text gives for the recognised standard: one reading a field
 * (blank where the display showed none), each judged against the field's limit, and the overall
 * result by Esito.complessivo.
 */
fun inspectionFromDisplay(text: String, recognition: DisplayRecognition, now: Date = Date()): Inspection {
    val standard = recognition.standard
    val values = standard.fields.map { field ->
        val value = readDisplayValue(text, field).orEmpty()
        val limit = Esito.limite(field.comparator, field.limit)
        ReadingValue(
            field.id,
            if (value.isEmpty()) "" else "$value ${field.unit}".trim(),
            value,
            field.unit,
            limit,
            Esito.parametro(value, limit),
            if (value.isEmpty()) 0f else 0.9f,
            false,
        )
    }
    return Inspection(
        id = UUID.randomUUID().toString(),
        date = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(now),
        standardId = standard.id,
        values = values,
        imageNames = emptyList(),
        status = Esito.complessivo(values, standard),
        ocrRaw = text,
        time = SimpleDateFormat("HH:mm:ss", Locale.ITALY).format(now),
        timestampSource = "ACQUISIZIONE",
    )
}
