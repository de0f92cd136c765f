package it.nordera.licenza

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Una licenza decodificata.
 */
data class Licenza(
    val codice: String,
    val intestatario: String,
    val livello: Livello,
    val emesso: String,
    val scade: String,           // data di scadenza, AAAA-MM-GG
    val dispositivi: Int
) {
    /** Giorni rimasti alla data `oggi` (negativi se già scaduta). */
    fun giorniAllaScadenza(oggi: LocalDate): Long? {
        // An unparseable date gives null instead of an exception.
        val fine = runCatching { LocalDate.parse(scade) }.getOrNull() ?: return null
        // If oggi is the day before scade this gives 1. The day after gives -1.
        return ChronoUnit.DAYS.between(oggi, fine)
    }
}
