/*
 * Serves as one single-argument callback with two behaviours chosen by classId. Value 0 fills a
 * lazy list with the app information screen. Any other value, set to 1 by the archive constructor,
 * replaces and saves the archive. Both paths return Unit.
 */
package it.nordera

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class MainActivityExternalSyntheticLambda165 private constructor(
    val field0: Any?,
    val field1: Any?,
    val field2: MutableState<Any?>,
    val classId: Int
) : (Any?) -> Any? {

    constructor(
        function0: () -> Unit,
        coroutineScope: CoroutineScope,
        state: MutableState<Any?>
    ) : this(function0, coroutineScope, state, 0)

    /**
     * Stores the arguments reordered: field0 is the ArchiveStore, field1 the error state and
     * field2 the archive state.
     */
    constructor(
        archiveState: MutableState<Any?>,
        archiveStore: ArchiveStore,
        archiveError: MutableState<Any?>
    ) : this(archiveStore, archiveError, archiveState, 1)

    override fun invoke(item: Any?): Any? {
        val field1 = this.field1
        val state = this.field2
        val unit = Unit
        val field0 = this.field0
        when (classId) {
            0 -> {
                val lazyListIntervalContent = item as LazyListScope
                lazyListIntervalContent.item { AppInfoItemContent(field0 as () -> Unit) }
                lazyListIntervalContent.item { AppInfoIntro() }
                lazyListIntervalContent.item { AppInfoUpdateItem(field1 as CoroutineScope, state) }
                lazyListIntervalContent.item { AppInfoListHeader() }
                // Five fixed feature lines, shown after the list header and before the footer.
                val list = arrayOf(
                    "Licenza Pro e Team: attivazione con codice, dal sito o da un file. Trenta giorni di prova completa al primo avvio.",
                    "L’esito di ogni parametro e quello complessivo vengono calcolati dai valori e dai limiti della norma.",
                    "Nuova verifica in due tocchi: l’elenco degli strumenti è unico, con il cliente usato di recente in cima.",
                    "Gli aggiornamenti si scaricano e installano dall’app, senza passare dal browser.",
                    "Sincronizzazione ed esportazione in Excel richiedono la licenza; l’archivio resta sempre leggibile."
                ).asList()
                // A null key leaves rows keyed by position, and each body gets the list and its
                // index.
                lazyListIntervalContent.items(
                    list.size,
                    null,
                    NullContentType(list),
                ) { index -> AppInfoItemBody(list, index) }
                lazyListIntervalContent.item { AppInfoFooter() }
                return unit
            }
            else -> {
                // Keeps the new archive in memory, then persists it and reports disk errors.
                val archiveStore = field0 as ArchiveStore
                val archiveData = item as ArchiveData
                // The in-memory state is updated first, so the new data stays shown even when
                // saving throws. Only then does a failure write a message to the error state, with
                // a fixed fallback when the exception has no message.
                state.value = archiveData
                val result = runCatching { archiveStore.save(archiveData) }
                result.exceptionOrNull()?.let {
                    (field1 as MutableState<Any?>).value =
                        "Salvataggio su disco non riuscito: ${it.message ?: "spazio insufficiente"}."
                }
                return unit
            }
        }
    }
}
