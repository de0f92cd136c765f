package it.nordera.licenza

/** Annulla sul server la richiesta di licenza descritta da [pair]. */
internal class AnnullaLicenzaSuspendLambda(
    private val pair: Pair<String, String>
) {
    /**
     * pair.first is the server base URL and pair.second the request token.
     */
    suspend operator fun invoke() {
        val urlBase: String = pair.first
        val token: String = pair.second
        LicenzaRete.annulla(urlBase, token)
    }
}
