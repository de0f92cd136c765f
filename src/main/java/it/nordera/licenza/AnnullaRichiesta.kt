package it.nordera.licenza

/** Annulla sul server la richiesta di licenza descritta da [pair]. */
internal class AnnullaRichiesta(
    private val pair: Pair<String, String>
) {
    /**
     * pair.first is the request id and pair.second its token.
     */
    suspend operator fun invoke() {
        val id: String = pair.first
        val token: String = pair.second
        LicenzaRete.annulla(id, token)
    }
}
