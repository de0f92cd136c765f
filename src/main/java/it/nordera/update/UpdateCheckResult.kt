package it.nordera.update

/** Esito della verifica: nuova versione, 'gia' aggiornato', o 'verifica non riuscita'. */
sealed interface UpdateCheckResult {
    data class Available(val update: AppUpdate) : UpdateCheckResult
    data object Current : UpdateCheckResult
    /**
     * Only Failed makes check() try the fallback endpoint. Current from the primary endpoint ends
     * the check.
     */
    data object Failed : UpdateCheckResult
}
