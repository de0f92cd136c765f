package it.nordera.licenza

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import it.nordera.MachineScreenItem
import it.nordera.SharedDownloadItems
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the license screen list. Items are added in call order, so moving a call moves that row
 * on screen. The states: mostraNome the current licence state, nome the notice, contatto the error,
 * richiesta whether a request is open, attuale whether a call is running, menuAperto the level of
 * the request dialog (null: closed), attivo whether the code dialog is open.
 */
class LicenzaScreenLazyContent(
    private val onAction: () -> Unit,
    private val mostraNome: MutableState<StatoAttuale>,
    private val nome: MutableState<String?>,
    private val contatto: MutableState<String?>,
    private val richiesta: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val licenza: StatoLicenza,
    private val context: Context,
    private val nomeSuggerito: String,
    private val attuale: MutableState<Boolean>,
    private val menuAperto: MutableState<Livello?>,
    private val attivo: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<*, *>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lista: LazyListScope = p1;
        lista.item { MachineScreenItem(onAction, mostraNome, 1)() };
        lista.item { LicenzaStatoCard(mostraNome) };
        // The name and contact rows are shown only when the value has non-whitespace text. Blank
        // values add no row at all.
        if (!nome.value.isNullOrBlank()) {
            lista.item { LicenzaScreenContentLambda(nome, 28)() };
        }
        if (!contatto.value.isNullOrBlank()) {
            lista.item { LicenzaScreenContentLambda(contatto, 29)() };
        }
        // The request is read once, so the value handed to the request row is the same one that
        // passed the null check.
        val rich: Pair<String, String>? = if (richiesta.value) licenza.richiesta() else null;
        if (rich != null) {
            lista.item { with(LicenzaInCorsoCardLambda(scope, rich, licenza, context, nomeSuggerito, richiesta, attuale, contatto, nome, mostraNome)) { invoke() } };
        }
        // The request menu is only offered while no request is pending.
        if (!richiesta.value) {
            lista.item { BottoneAttivaPro(menuAperto, attuale, mostraNome) };
            lista.item { BottoneAttivaTeam(menuAperto, `ComposableSingletons$LicenzaScreenKt`.lambda_5 as @Composable RowScope.() -> Unit) };
        }
        // These last rows are added whether or not a request is pending.
        lista.item { BottoneCodice(attivo, `ComposableSingletons$LicenzaScreenKt`.lambda_6 as @Composable RowScope.() -> Unit) };
        lista.item(content = SharedDownloadItems(launcher, 1) as @Composable LazyItemScope.() -> Unit);
        lista.item(content = `ComposableSingletons$LicenzaScreenKt`.lambda_8 as @Composable LazyItemScope.() -> Unit);
    }
}
