package it.nordera.licenza

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Rilegge lo stato della licenza e se c'è una richiesta aperta. */
fun aggiorna(
    licenzaStore: StatoLicenza,
    stato: MutableState<StatoAttuale>,
    chiediCorso: MutableState<Boolean>,
) {
    stato.value = licenzaStore.stato()
    chiediCorso.value = licenzaStore.richiesta() != null
}

/**
 * Registra un documento di licenza (da un codice o da un file) e mostra l'esito: solo un
 * documento con firma valida viene salvato.
 */
fun applicaDocumento(
    licenzaStore: StatoLicenza,
    info: MutableState<String?>,
    errore: MutableState<String?>,
    stato: MutableState<StatoAttuale>,
    chiediCorso: MutableState<Boolean>,
    documento: String,
) {
    when (val esito = licenzaStore.registra(documento)) {
        is EsitoLicenza.Valida -> {
            // The open request has been answered by this licence.
            licenzaStore.scordaRichiesta()
            aggiorna(licenzaStore, stato, chiediCorso)
            info.value = "Licenza ${esito.licenza.livello.name} attivata."
        }
        is EsitoLicenza.Scaduta -> {
            aggiorna(licenzaStore, stato, chiediCorso)
            errore.value = "La licenza è scaduta il ${dataItaliana(esito.giorno)}."
        }
        is EsitoLicenza.NonValida -> errore.value = esito.motivo
    }
}

/** Apre [url] nel browser; [nuovoTask] lo apre in un task a parte. */
fun apri(ctx: Context, url: String, nuovoTask: Boolean) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (nuovoTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        ctx.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No browser on the device: the request stays open and can be reopened from the card.
    }
}

/** AAAA-MM-GG come GG/MM/AAAA; un testo che non è una data resta com'è. */
fun dataItaliana(data: String): String =
    runCatching { LocalDate.parse(data.trim()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) }
        .getOrDefault(data)

/**
 * Controlla la richiesta aperta, se c'è, sul servizio delle licenze. [silenzioso] nasconde gli
 * avvisi di rete e di pagamento non ancora arrivato.
 */
fun licenzaScreenControlla(
    ambito: CoroutineScope,
    inCorso: MutableState<Boolean>,
    occupato: MutableState<Boolean>,
    errore: MutableState<String?>,
    messaggio: MutableState<String?>,
    stato: StatoLicenza,
    nomeSuggerito: String,
    attuale: MutableState<StatoAttuale>,
    silenzioso: Boolean,
) {
    val richiesta = stato.richiesta() ?: return
    // A silent check leaves the notices on screen as they are.
    if (!silenzioso) {
        errore.value = null
        messaggio.value = null
    }
    occupato.value = true
    ambito.launch {
        controllaLicenza(richiesta, stato, silenzioso, nomeSuggerito, messaggio, errore, attuale, inCorso, occupato)
    }
}

/** "Riapri": apre di nuovo la pagina del pagamento. */
internal fun riapriLicenzaLambda(context: Context, pair: Pair<String, String>): () -> Unit = {
    apri(context, LicenzaRete.paginaAttivazione, false)
}

/** "Controlla": chiede al servizio lo stato della richiesta [pair]. */
internal fun controllaLicenzaLambda(
    ambito: CoroutineScope,
    inCorso: MutableState<Boolean>,
    occupato: MutableState<Boolean>,
    errore: MutableState<String?>,
    messaggio: MutableState<String?>,
    stato: StatoLicenza,
    nomeSuggerito: String,
    attuale: MutableState<StatoAttuale>,
): () -> Unit = {
    licenzaScreenControlla(ambito, inCorso, occupato, errore, messaggio, stato, nomeSuggerito, attuale, false)
}

/** "Annulla": dimentica la richiesta su questo dispositivo e la ritira dal servizio. */
internal fun annullaLicenzaLambda(
    attuale: MutableState<StatoAttuale>,
    inCorso: MutableState<Boolean>,
    ambito: CoroutineScope,
    pair: Pair<String, String>,
    stato: StatoLicenza,
): () -> Unit = {
    stato.scordaRichiesta()
    aggiorna(stato, attuale, inCorso)
    ambito.launch { AnnullaRichiesta(pair)() }
}
