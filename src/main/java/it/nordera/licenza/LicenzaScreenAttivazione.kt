package it.nordera.licenza

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LicenzaScreenAttivazione(
    private val scope: CoroutineScope,
    private val richiestaAperta: MutableState<Boolean>,
    private val occupato: MutableState<Boolean>,
    private val nomeInput: MutableState<String?>,
    private val contattoInput: MutableState<String?>,
    private val licenza: StatoLicenza,
    private val nomeSuggerito: String,
    private val attuale: MutableState<StatoAttuale>,
    private val messaggio: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val codice: String = p1;
        // The dialog is closed and busy is set before the coroutine starts. The fields are
        // cleared, but activation uses the code argument.
        richiestaAperta.value = false;
        occupato.value = true;
        nomeInput.value = "";
        contattoInput.value = "";
        scope.launch {
            attivaLicenza(codice, licenza, nomeSuggerito, contattoInput, nomeInput, attuale, messaggio, occupato)
        };
    }
}
