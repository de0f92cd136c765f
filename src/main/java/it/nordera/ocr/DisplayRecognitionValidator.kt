/*
 * Stateless regexes for standard references, units and outcome words, plus helpers that build a
 * loose pattern from text and extract a standard's number.
 */
package it.nordera.ocr

import it.nordera.model.SafetyStandard

internal object DisplayRecognitionValidator {
    val standardReference = Regex(
        """(?i)\b(?:EN|IEC|CEI)\s*[-:]?\s*(\d{4,5}(?:-\d+)*)\b"""
    )
    val measurementUnit = Regex("(?i)(?:\u00b5A|uA|mA|M\u03a9|k\u03a9|\u03a9|OHM|VOLT|\\bV\\b)")
    /**
     * This also matches inside the failed phrase, so check failed first.
     */
    val passed = Regex("""(?i)\bSUPERATO\b""")
    val failed = Regex("""(?i)\bNON\s+SUPERATO\b""")

    fun boundedRegex(text: String): Regex? {
        val parts = text.trim().split(Regex("""[.\s_-]+"""))
            .filter(String::isNotBlank)
            .map(Regex::escape)
        if (parts.isEmpty()) return null
        // For example, "EN 60601-1" becomes EN, 60601 and 1 joined by optional separators, so
        // "en60601.1" matches.
        return Regex("""(?i)(?<![A-Z0-9])${parts.joinToString("""[.\s_-]*""")}(?![A-Z0-9])""")
    }

    fun standardNumber(standard: SafetyStandard): String? =
        Regex("""\d{4,5}""").find(standard.code)?.value?.filter(Char::isDigit)
}
