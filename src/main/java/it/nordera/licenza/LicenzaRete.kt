package it.nordera.licenza

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Chiamate al servizio delle licenze: richieste, stato di una richiesta, annullamento
 * e attivazione. Ogni fallimento arriva come IllegalStateException col messaggio per l'utente.
 */
object LicenzaRete {

    /** The service's address; the system property nordera.licenza.url points it elsewhere. */
    private val SITE: String get() = System.getProperty("nordera.licenza.url") ?: "https://licenze.example"

    /** The activation page, where a request's payment is made. */
    val paginaAttivazione: String get() = "$SITE/attiva"

    /** Una chiamata al sito; lancia IllegalStateException col messaggio pronto per l'utente. */
    private fun chiama(metodo: String, percorso: String, corpo: JSONObject?): JSONObject {
        val c = (URL(SITE + percorso).openConnection() as HttpURLConnection).apply {
            requestMethod = metodo
            connectTimeout = 12000
            readTimeout = 12000
            setRequestProperty("accept", "application/json")
            if (corpo != null) {
                doOutput = true
                setRequestProperty("content-type", "application/json; charset=utf-8")
            }
        }
        try {
            try {
                // Kotlin's toByteArray defaults to UTF-8, matching the declared charset.
                if (corpo != null) c.outputStream.use { it.write(corpo.toString().toByteArray()) }
                val code = c.responseCode
                // A missing error stream gives empty text, which fails the JSON parse and reports
                // the HTTP code.
                val testo = (if (code in 200..299) c.inputStream else c.errorStream)
                    ?.bufferedReader()?.use { it.readText() }.orEmpty()
                // Anche le risposte di errore sono lette come JSON: il messaggio per
                // l'utente, se c'è, sta nel campo "errore".
                val j = runCatching { JSONObject(testo) }.getOrNull()
                    ?: error(if (code in 200..299) "Risposta non comprensibile dal server."
                             else "Il server ha risposto $code.")
                // A response counts as success only if its JSON carries "ok": true, whatever the
                // HTTP code, so a 2xx body without it still fails with the server's "errore" text
                // or a generic message.
                if (!j.optBoolean("ok")) {
                    error(j.optString("errore").ifBlank { "Richiesta non riuscita ($code)." })
                }
                return j
            } catch (e: IOException) {
                error("Non riesco a raggiungere il servizio. Controlla la connessione e riprova.")
            }
        } finally {
            // Runs on success and on every failure, after the body has been read.
            c.disconnect()
        }
    }

    suspend fun attiva(codice: String, dispositivo: String, nome: String): String =
        withContext(Dispatchers.IO) {
            // The code is trimmed and uppercased, so " ab12 " is sent as "AB12".
            val resp = chiama(
                "POST", "/licenza/attiva",
                JSONObject().put("codice", codice.trim().uppercase())
                    .put("dispositivo", dispositivo).put("nome", nome)
            )
            resp.getJSONObject("licenza").toString()
        }

    /** Ritira una richiesta aperta. Best-effort: un fallimento viene ignorato. */
    suspend fun annulla(id: String, token: String) {
        withContext(Dispatchers.IO) {
            try {
                chiama("DELETE", "/licenza/richiesta?id=$id&token=$token", null)
            } catch (e: Throwable) {
                // errori ignorati
            }
        }
    }

    // ── richieste ──────────────────────────────────────────────────────────────

    suspend fun richiedi(nome: String, contatto: String, livello: Livello, dispositivi: Int, rinnovo: String): RichiestaAperta =
        withContext(Dispatchers.IO) {
            val resp = chiama("POST", "/licenza/richiesta", JSONObject()
                .put("nome", nome).put("contatto", contatto)
                .put("livello", livello.name).put("dispositivi", dispositivi)
                .put("versione", "0.1.0-beta34")
                .put("rinnovo", rinnovo))
            // A missing or blank "url" falls back to the activation page on the same site.
            RichiestaAperta(resp.getString("id"), resp.getString("token"),
                resp.optString("url").ifBlank { "$SITE/attiva" })
        }

    suspend fun stato(id: String, token: String): StatoRichiesta =
        withContext(Dispatchers.IO) {
            val resp = chiama("GET", "/licenza/richiesta?id=$id&token=$token", null)
            // Missing fields become empty strings, not errors.
            StatoRichiesta(resp.optString("stato"), resp.optString("codice"), resp.optString("motivo"))
        }
}
