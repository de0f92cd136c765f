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
import it.nordera.slot

/**
 * Builds the license screen list. Items are added in call order, so moving a call moves that row
 * on screen. [livelloRichiesto] holds the level of the request dialog (null: closed).
 */
class LicenzaScreenLazyContent(
    private val onBack: () -> Unit,
    private val attuale: MutableState<StatoAttuale>,
    private val info: MutableState<String?>,
    private val errore: MutableState<String?>,
    private val inCorso: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val licenza: StatoLicenza,
    private val context: Context,
    private val nomeSuggerito: String,
    private val occupato: MutableState<Boolean>,
    private val livelloRichiesto: MutableState<Livello?>,
    private val chiediCodice: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<*, *>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lista: LazyListScope = p1
        lista.item { MachineScreenItem(onBack, attuale, 1)() }
        lista.item { LicenzaStatoCard(attuale) }
        // The notice and error rows are shown only when the value has non-whitespace text. Blank
        // values add no row at all.
        if (!info.value.isNullOrBlank()) {
            lista.item { LicenzaScreenContentLambda(info, 28)() }
        }
        if (!errore.value.isNullOrBlank()) {
            lista.item { LicenzaScreenContentLambda(errore, 29)() }
        }
        // The request is read once, so the value handed to the request row is the same one that
        // passed the null check.
        val rich: Pair<String, String>? = if (inCorso.value) licenza.richiesta() else null
        if (rich != null) {
            lista.item { with(LicenzaInCorsoCard(scope, rich, licenza, context, nomeSuggerito, inCorso, occupato, errore, info, attuale)) { invoke() } }
        }
        // The request menu is only offered while no request is pending.
        if (!inCorso.value) {
            lista.item { BottoneAttivaPro(livelloRichiesto, occupato, attuale) }
            lista.item { BottoneAttivaTeam(livelloRichiesto, `ComposableSingletons$LicenzaScreenKt`.lambda_5.slot<@Composable RowScope.() -> Unit>()) }
        }
        // These last rows are added whether or not a request is pending.
        lista.item { BottoneCodice(chiediCodice, `ComposableSingletons$LicenzaScreenKt`.lambda_6.slot<@Composable RowScope.() -> Unit>()) }
        lista.item(content = SharedDownloadItems(launcher, 1) as @Composable LazyItemScope.() -> Unit)
        lista.item(content = `ComposableSingletons$LicenzaScreenKt`.lambda_8.slot<@Composable LazyItemScope.() -> Unit>())
    }
}
