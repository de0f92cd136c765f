/*
 * Submits a licence request for the chosen tier and quantity. It stores the returned id and token,
 * refreshes the shared state and passes the returned url to apri. Errors go to errore.
 */
package it.nordera.licenza

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun richiediLicenza(
    nome: String,
    contatto: String,
    scelto: Livello,
    quanti: Int,
    stato: MutableState<StatoAttuale>,
    licenzaStore: StatoLicenza,
    ctx: Context,
    chiediCorso: MutableState<Boolean>,
    errore: MutableState<String?>,
    invio: MutableState<Boolean>
) {
    val r = runCatching {
        LicenzaRete.richiedi(
            nome, contatto, scelto, quanti,
            stato.value.licenza?.codice.orEmpty()
        )
    }
    r.onSuccess { cr ->
        licenzaStore.deposito.scrivi("richiesta_id", cr.id)
        licenzaStore.deposito.scrivi("richiesta_token", cr.token)
        aggiorna(licenzaStore, stato, chiediCorso)
        apri(ctx, cr.url, true)
    }
    r.onFailure { errore.value = it.message.orEmpty() }
    invio.value = false
}
