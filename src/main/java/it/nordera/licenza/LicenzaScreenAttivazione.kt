/*
 * Handles the code typed into the activation dialog. invoke updates the dialog, busy and notice
 * states synchronously, then launches attivaLicenza in the caller's scope with the code and the
 * shared states.
 */
package it.nordera.licenza

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LicenzaScreenAttivazione(
    private val scope: CoroutineScope,
    private val chiediCodice: MutableState<Boolean>,
    private val occupato: MutableState<Boolean>,
    private val errore: MutableState<String?>,
    private val info: MutableState<String?>,
    private val licenza: StatoLicenza,
    private val nomeSuggerito: String,
    private val attuale: MutableState<StatoAttuale>,
    private val inCorso: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val codice: String = p1;
        // The dialog is closed, busy is set and the notices are cleared before the coroutine
        // starts.
        chiediCodice.value = false;
        occupato.value = true;
        // Empty strings count as blank, so the list drops the notice and error rows just as it
        // does for null.
        errore.value = "";
        info.value = "";
        // launch returns at once, so invoke ends before activation finishes. Cancelling the
        // caller's scope cancels the activation.
        scope.launch {
            attivaLicenza(codice, licenza, nomeSuggerito, info, errore, attuale, inCorso, occupato)
        };
    }
}
