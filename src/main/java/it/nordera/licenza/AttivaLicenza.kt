/*
 * Sends an activation code with this device's identifier and name, then applies the returned
 * document or shows the failure message through the shared states.
 */
package it.nordera.licenza

import androidx.compose.runtime.MutableState

suspend fun attivaLicenza(
    codice: String,
    licenzaStore: StatoLicenza,
    nomeDisp: String,
    info: MutableState<String?>,
    errore: MutableState<String?>,
    stato: MutableState<StatoAttuale>,
    chiediCorso: MutableState<Boolean>,
    invio: MutableState<Boolean>
) {
    val r = runCatching {
        LicenzaRete.attiva(codice, licenzaStore.dispositivo(), nomeDisp)
    }
    r.onSuccess { documento ->
        applicaDocumento(licenzaStore, info, errore, stato, chiediCorso, documento)
    }
    r.onFailure { errore.value = it.message.orEmpty() }
    // Cleared after either outcome of the call.
    invio.value = false
}
