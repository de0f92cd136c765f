/*
 * Turns readings and limit texts into verdict strings. Numbers are taken from free text, one
 * reading is compared with one limit such as "< 0.200", and the readings of a standard's required,
 * visible fields are combined into one verdict. The verdicts are SUPERATO, NON SUPERATO and DA
 * CONTROLLARE, and an empty string means a single comparison could not be made.
 */
package it.nordera.model

object Esito {
    /**
     * Matches an optional minus sign, digits and an optional decimal part after a dot or comma,
     * with no exponent or thousands separator.
     */
    val NUMERO = Regex("-?\\d+(?:[.,]\\d+)?")
    /**
     * Two-character operators come first; otherwise firstOrNull with startsWith would read "<= 5"
     * as "<".
     */
    val CONFRONTI = listOf("<=", ">=", "<", ">")

    /**
     * Returns an empty string when the value is blank, the limit has no leading comparator (e.g.
     * "= 500"), or either side holds no number.
     */
    fun parametro(valore: String, limite: String): String {
        val v = valore.trim()
        if (v.isEmpty()) return ""
        val l = limite.trim()
        val op = CONFRONTI.firstOrNull { l.startsWith(it) } ?: return ""
        val limit = numero(l) ?: return ""
        val value = numero(v) ?: return ""
        // A value written as ">310.0" or "<0.1" is a reported bound, so under a strict limit it
        // passes even when equal, e.g. ">2.0" against "> 2.000" gives SUPERATO.
        val strictUp = v.startsWith(">")
        val strictLow = v.startsWith("<")
        return when (op) {
            "<" -> if (value < limit || (strictLow && value <= limit)) "SUPERATO" else "NON SUPERATO"
            "<=" -> if (value <= limit) "SUPERATO" else "NON SUPERATO"
            ">" -> if (value > limit || (strictUp && value >= limit)) "SUPERATO" else "NON SUPERATO"
            ">=" -> if (value >= limit) "SUPERATO" else "NON SUPERATO"
            else -> ""
        }
    }

    /**
     * limite("<", "0.200") gives "< 0.200"; a blank limit gives an empty string, and a blank
     * comparator leaves only the trimmed limit.
     */
    fun limite(comparator: String, limit: String): String =
        if (limit.isBlank()) "" else "${comparator.trim()} ${limit.trim()}".trim()

    /**
     * Matches readings to fields by id and returns NON SUPERATO at the first failing comparison,
     * even if other readings are missing.
     */
    fun complessivo(values: List<ReadingValue>, standard: SafetyStandard): String {
        var checked = 0
        var allPresent = true
        standard.fields.filter { it.required && it.visible }.forEach { field ->
            val value = values.firstOrNull { it.fieldId == field.id } ?: run {
                allPresent = false
                return@forEach
            }
            // Readings flagged SENZA LIMITE are skipped without being counted as checked or as
            // missing.
            if (value.result == "SENZA LIMITE") return@forEach
            // A usable limit must start with a comparator and contain a number.
            val hasLimit = CONFRONTI.any { value.limit.trim().startsWith(it) } && numero(value.limit) != null
            if (!hasLimit) {
                // Un limite mancante conta solo se il campo prevede un confronto
                if (CONFRONTI.any { field.comparator.trim().startsWith(it) }) allPresent = false
                return@forEach
            }
            // Counting comparisons keeps a standard with nothing comparable from ever returning
            // SUPERATO.
            checked++
            when (parametro(value.value, value.limit)) {
                "SUPERATO" -> Unit
                "NON SUPERATO" -> return "NON SUPERATO"
                else -> allPresent = false
            }
        }
        // SUPERATO needs at least one passing comparison and nothing missing; for example, one
        // pass plus one absent reading gives DA CONTROLLARE.
        return if (checked > 0 && allPresent) "SUPERATO" else "DA CONTROLLARE"
    }

    /**
     * Takes the first number anywhere in the text and turns a decimal comma into a dot: "0,5 mA"
     * gives 0.5, ">310.0 MΩ" gives 310.0, and text with no digits gives null.
     */
    fun numero(testo: String): Double? =
        NUMERO.find(testo)?.value?.replace(',', '.')?.toDoubleOrNull()
}
