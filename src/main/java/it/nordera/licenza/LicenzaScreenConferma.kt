package it.nordera.licenza

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LicenzaScreenConferma(
    private val scope: CoroutineScope,
    /** The level of the open request dialog; null closes it. */
    private val livelloRichiesto: MutableState<Livello?>,
    private val occupato: MutableState<Boolean>,
    private val errore: MutableState<String?>,
    private val info: MutableState<String?>,
    private val livello: Livello,
    private val attuale: MutableState<StatoAttuale>,
    private val licenza: StatoLicenza,
    private val context: Context,
    private val inCorso: MutableState<Boolean>
) : Function3<String, String, Int, Unit> {
    /**
     * The dialog is closed and busy is set before the coroutine starts, so the screen shows the
     * pending state at once.
     */
    override fun invoke(p1: String, p2: String, p3: Int) {
        val nome: String = p1;
        val contatto: String = p2;
        val quanti: Int = p3;
        livelloRichiesto.value = null;
        occupato.value = true;
        // The notices are emptied right away, so only the outcome of this request is shown.
        errore.value = "";
        info.value = "";
        scope.launch {
            richiediLicenza(nome, contatto, livello, quanti, attuale, licenza, context, inCorso, errore, occupato)
        };
    }
}
