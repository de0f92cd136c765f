/*
 * Polls a pending licence request. If no request is in progress it returns at once. Otherwise it
 * waits 300 ms and then runs licenzaScreenControlla again with the same scope and states.
 */
package it.nordera.licenza

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

// With a request pending, waits briefly and then checks it again.
suspend fun licenzaScreenAttesa(
    inCorso: MutableState<Boolean>,
    ambito: CoroutineScope,
    occupato: MutableState<Boolean>,
    errore: MutableState<String?>,
    messaggio: MutableState<String?>,
    stato: StatoLicenza,
    nomeSuggerito: String,
    attuale: MutableState<StatoAttuale>
) {
    if (!inCorso.value) {
        return;
    } else {
        // delay is cancellable, so cancelling the coroutine stops the poll before the next check.
        delay(300);
        licenzaScreenControlla(ambito, inCorso, occupato, errore, messaggio, stato, nomeSuggerito, attuale, true);
        return;
    };
}
