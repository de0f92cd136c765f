/*
 * Checks the status of a stored licence request and acts on the answer. An approved request with a
 * code is activated at once. A rejected one shows the reason and forgets the request. Anything
 * else tells the user to wait. When silenzioso is set, network failures and the waiting notice
 * stay hidden, but a rejection is still reported.
 */
package it.nordera.licenza

import androidx.compose.runtime.MutableState

suspend fun controllaLicenza(
    richiesta: Pair<String, String>,
    licenzaStore: StatoLicenza,
    silenzioso: Boolean,
    nomeDisp: String,
    info: MutableState<String?>,
    errore: MutableState<String?>,
    stato: MutableState<StatoAttuale>,
    chiediCorso: MutableState<Boolean>,
    invio: MutableState<Boolean>
) {
    val r = runCatching {
        LicenzaRete.stato(richiesta.first, richiesta.second)
    }
    r.onSuccess { s ->
        when {
            // An approved status with a blank code does not match here and falls through to the
            // waiting branch in else.
            s.stato == "approvata" && s.codice.isNotBlank() -> {
                val attiva = runCatching {
                    LicenzaRete.attiva(s.codice, licenzaStore.dispositivo(), nomeDisp)
                }
                attiva.onSuccess { documento ->
                    applicaDocumento(licenzaStore, info, errore, stato, chiediCorso, documento)
                }
                attiva.onFailure { if (!silenzioso) errore.value = it.message.orEmpty() }
            }
            s.stato == "rifiutata" -> {
                errore.value = s.motivo.ifBlank { "La richiesta è stata rifiutata." }
                licenzaStore.scordaRichiesta()
                aggiorna(licenzaStore, stato, chiediCorso)
            }
            else -> if (!silenzioso) info.value = "Il pagamento non risulta ancora arrivato. Riprova fra poco."
        }
    }
    r.onFailure { if (!silenzioso) errore.value = it.message.orEmpty() }
    invio.value = false
}
