package it.nordera.licenza

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LicenzaScreenConferma(
    private val scope: CoroutineScope,
    /** The level of the open request dialog; null closes it. */
    private val errore: MutableState<Livello?>,
    private val occupato: MutableState<Boolean>,
    private val nomeInput: MutableState<String?>,
    private val contattoInput: MutableState<String?>,
    private val livello: Livello,
    private val attuale: MutableState<StatoAttuale>,
    private val licenza: StatoLicenza,
    private val context: Context,
    private val messaggio: MutableState<Boolean>
) : Function3<String, String, Int, Unit> {
    /**
     * The error is cleared and busy is set before the coroutine starts, so the screen shows the
     * pending state at once.
     */
    override fun invoke(p1: String, p2: String, p3: Int) {
        val nome: String = p1;
        val contatto: String = p2;
        val quanti: Int = p3;
        errore.value = null;
        occupato.value = true;
        // The fields are emptied right away. This does not change what is sent, because the
        // request uses the name and contact arguments.
        nomeInput.value = "";
        contattoInput.value = "";
        scope.launch {
            richiediLicenza(nome, contatto, livello, quanti, attuale, licenza, context, messaggio, nomeInput, occupato)
        };
    }
}
