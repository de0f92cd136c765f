package it.nordera.licenza

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import it.nordera.HomeContent
import it.nordera.MachineScreenContent
import it.nordera.MenuCardContent
import it.nordera.SettingsScreenContent
import kotlinx.coroutines.internal.ContextScope

/**
 * Builds the license screen list. Items are added in call order, so moving a call moves that row
 * on screen.
 */
class LicenzaScreenLazyContent(
    private val onAction: () -> Unit,
    private val mostraNome: MutableState<Boolean>,
    private val nome: MutableState<String>,
    private val contatto: MutableState<String>,
    private val richiesta: MutableState<Pair<*, *>?>,
    private val scope: ContextScope,
    private val licenza: StatoLicenza,
    private val context: Context,
    private val nomeSuggerito: String,
    private val attuale: MutableState<ManualeAttuale?>,
    private val menuAperto: MutableState<Livello?>,
    private val attivo: MutableState<Boolean?>,
    private val launcher: ManagedActivityResultLauncher<*, *>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lista: LazyListScope = p1;
        lista.item(content = MachineScreenContent(onAction, mostraNome, 1));
        lista.item(content = HomeContent(mostraNome, 26));
        // The name and contact rows are shown only when the value has non-whitespace text. Blank
        // values add no row at all.
        if (!nome.value.isBlank()) {
            lista.item(content = HomeContent(nome, 28));
        }
        if (!contatto.value.isBlank()) {
            lista.item(content = HomeContent(contatto, 29));
        }
        // The request is read once, so the value handed to the request row is the same one that
        // passed the null check.
        val rich: Pair<*, *>? = richiesta.value;
        if (rich != null) {
            lista.item(content = LicenzaScreenRichiestaContent(scope, rich, licenza, context, nomeSuggerito, richiesta, attuale, contatto, nome, mostraNome, 0));
        }
        // The request menu is only offered while no request is pending.
        if (richiesta.value == null) {
            lista.item(content = MenuCardContent(menuAperto, attuale, mostraNome, 4));
            lista.item(content = LicenzaScreenContent(menuAperto, 0));
        }
        // These last rows are added whether or not a request is pending.
        lista.item(content = LicenzaScreenContent(attivo, 3));
        lista.item(content = SettingsScreenContent(launcher, 1));
        lista.item(content = LicenzaScreenSingletons.lastItem);
    }
}
