package it.nordera

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.model.StandardField
import it.nordera.security.SecureVault
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Items of the lists that MainActivityExternalSyntheticLambda162 builds: the verifications list
 * (search heading, export button, messages) and the standard editor (text fields, field cards).
 */
@Suppress("UNCHECKED_CAST")
internal class AppInfoScreenItem private constructor(
    private val kind: Int,
    private val filter: MutableState<Any?>?,
    private val onExport: Function1<*, *>?,
    private val listed: State<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /** The search heading over the listed verifications. */
    constructor(filter: MutableState<Any?>, listed: State<*>) : this(0, filter, null, listed)

    /** The Excel export of the listed verifications. */
    constructor(kind: Int, onExport: Function1<*, *>, listed: State<*>) : this(kind, null, onExport, listed)

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        val items = listed.value as List<Any?>
        if (kind == 0) {
            SearchableHeading(
                titolo = "Verifiche",
                etichettaToggle = "${items.size} " + if (items.size == 1) "verifica" else "verifiche",
                filtro = filter!!.value as String,
                onFiltroChange = { filter.value = it },
                placeholder = "Cerca cliente, strumento o esito",
                testTagListaClienti = "verifications",
            )
        } else {
            OutlinedButton(
                onClick = { (onExport as (List<Any?>) -> Unit)(items) },
                enabled = items.isNotEmpty(),
                modifier = Modifier.testTag("export_verifications_excel"),
                content = `lambda-27`,
            )
        }
    }
}

/** Fixed list items of the compiled-form lists. */
internal object MainActivityComposables {
    val emptyListItem = composableLambdaInstance(-1095281537, object : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
            composer.compose { InfoBanner("Non ci sono ancora verifiche in archivio.") }
    })
}

/**
 * One item bound to a state: 18, 19 and 20 are the standard's title, class and applied part, 21
 * the editor's error, 24 the verifications search that finds nothing.
 */
@Suppress("UNCHECKED_CAST")
internal class HomeFieldItem(private val state: MutableState<*>, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        val text = state as MutableState<String>
        when (kind) {
            18 -> SimpleField(text.value, { text.value = it }, "Titolo", "standard_title")
            19 -> SimpleField(text.value, { text.value = it }, "Classe", "standard_class")
            20 -> SimpleField(text.value, { text.value = it }, "Parte applicata", "standard_applied_part")
            21 -> Text(text.value, color = MaterialTheme.colorScheme.error)
            else -> InfoBanner("Nessuna verifica corrisponde alla ricerca.")
        }
    }
}

/** The key of a list item: the key function applied to the item at the index. */
@Suppress("UNCHECKED_CAST")
internal class `AndroidPopup_androidKt$Popup$4$1`(
    private val kind: Int,
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])!!
}

/** A card for each field of the standard being edited; the card edits or removes it in fields. */
@Suppress("UNCHECKED_CAST")
internal class ClientDetailItemsLambda(
    private val items: List<*>,
    private val fields: SnapshotStateList<*>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.compose {
        val field = items[index] as StandardField
        val list = fields as SnapshotStateList<StandardField>
        StandardFieldCard(field, StandardEditorDialogFieldUpdate(list)) { list.remove(field) }
    }
}

/** The password submit of the lock screen, launched once per click. */
@Suppress("UNCHECKED_CAST")
internal class PasswordGateSubmit(
    private val onSuccess: () -> Unit,
    private val vault: SecureVault,
    private val password: MutableState<*>,
    private val working: MutableState<*>,
    private val error: MutableState<*>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = passwordSubmit(
        onSuccess, vault, password as MutableState<String>, working as MutableState<Boolean>, error as MutableState<String>,
    )
}
