/*
 * Acts as one single-argument callback whose behaviour is chosen by classId. Branches 0 and 2 fill
 * a lazy list with items, and branch 1 starts a guarded coroutine. Any other value, including the
 * 3 set by the secondary constructor, imports a picked document Uri. The six fields hold different
 * types in each branch and are cast there, so a mismatched argument fails with ClassCastException
 * only when invoked. Every branch returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package it.nordera

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import it.nordera.licenza.StatoAttuale
import it.nordera.licenza.StatoLicenza
import it.nordera.licenza.applicaDocumento
import it.nordera.security.SecureVault
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

class MainActivityExternalSyntheticLambda162(
    val field0: Any?,
    val field1: MutableState<Any?>,
    val field2: Any?,
    val field3: Any?,
    val field4: Any?,
    val field5: Any?,
    val classId: Int
) : (Any?) -> Any? {

    /**
     * Builds the document-import variant with the first two arguments stored swapped: importStatus
     * becomes field0, and errorMessage becomes field1, which the import branch clears and fills
     * with read errors.
     */
    constructor(
        errorMessage: MutableState<Any?>,
        importStatus: MutableState<Any?>,
        context: Context,
        state: StatoLicenza,
        pendingDocument: MutableState<Any?>,
        showImportPanel: MutableState<Any?>
    ) : this(importStatus, errorMessage, context, state, pendingDocument, showImportPanel, 3)

    override fun invoke(item: Any?): Any? {
        val field1 = this.field1
        val unit = Unit
        val field3 = this.field3
        val field5 = this.field5
        val field4 = this.field4
        val field0 = this.field0
        val field2 = this.field2
        when (classId) {
            // Two fixed items come first, then at most one placeholder, then one row per element
            // of listState.value.
            0 -> {
                val lazyListIntervalContent = item as LazyListIntervalContent
                val listState = field2 as State<*>
                lazyListIntervalContent.item(
                    content = ComposableLambdaImpl(
                        -404693209,
                        AppInfoScreenItem(field1, listState),
                        true
                    )
                )
                lazyListIntervalContent.item(
                    content = ComposableLambdaImpl(
                        -449204578,
                        AppInfoScreenItem(
                            14,
                            field3 as Function1<*, *>,
                            listState
                        ),
                        true
                    )
                )
                // The placeholder depends on two lists: an empty field0 shows the shared empty
                // item, and only a non-empty field0 with an empty listState.value shows the
                // HomeFieldItem. For example, field0 = [a] and listState.value = [] give that item
                // and zero rows.
                if ((field0 as List<*>).isEmpty()) {
                    lazyListIntervalContent.item(content = MainActivityComposables.emptyListItem)
                }
                else {
                    if ((listState.value as List<*>).isEmpty()) {
                        lazyListIntervalContent.item(
                            content = ComposableLambdaImpl(
                                -1214017237,
                                HomeFieldItem(field1, 24),
                                true
                            )
                        )
                    }
                }
                val values = listState.value as List<*>
                // Rows are keyed through MainActivityMapper(5), and their content comes from
                // VerificationsItemContent, built from the whole list and the field4 and field5
                // callbacks.
                val keyLambda = MainActivityMapper(5)
                lazyListIntervalContent.items(
                    values.size,
                    `AndroidPopup_androidKt$Popup$4$1`(16, keyLambda, values),
                    NullContentType(values),
                    ComposableLambdaImpl(
                        -632812321,
                        VerificationsItemContent(
                            values as List<Any>,
                            field4 as (Any) -> Unit,
                            field5 as (Any) -> Unit,
                            0
                        ).rowContent,
                        true
                    )
                )
                return unit
            }
            1 -> {
                val coroutineScope = field0 as ContextScope
                val function0 = field2 as () -> Unit
                // The flag blocks repeated submissions while one is running.
                if (!(field1.value as Boolean)) {
                    // The flag is set before launch, so a repeated call made before the coroutine
                    // runs already sees true. This branch never clears it, and it is handed to
                    // PasswordGateSubmit with the other states.
                    field1.value = true
                    coroutineScope.launch(
                        block = PasswordGateSubmit(
                            function0,
                            field3 as SecureVault,
                            field4 as MutableState<*>,
                            field1,
                            field5 as MutableState<*>,
                            null
                        )
                    )
                }
                return unit
            }
            // Builds a fixed layout: a HomePairContentLambda item over field1 and textState, three
            // HomeFieldItem items from field3 to field5, then the SnapshotStateList section framed
            // by StandardParameterItems with index 0 and 1.
            2 -> {
                val lazyListIntervalContent2 = item as LazyListIntervalContent
                val textState = field2 as MutableState<Any?>
                lazyListIntervalContent2.item(
                    content = ComposableLambdaImpl(
                        543109108,
                        HomePairContentLambda(
                            field1,
                            textState,
                            4
                        ),
                        true
                    )
                )
                lazyListIntervalContent2.item(
                    content = ComposableLambdaImpl(
                        -1375444117,
                        HomeFieldItem(field3 as MutableState<*>, 18),
                        true
                    )
                )
                lazyListIntervalContent2.item(
                    content = ComposableLambdaImpl(
                        836971820,
                        HomeFieldItem(field4 as MutableState<*>, 19),
                        true
                    )
                )
                lazyListIntervalContent2.item(
                    content = ComposableLambdaImpl(
                        -1245579539,
                        HomeFieldItem(field5 as MutableState<*>, 20),
                        true
                    )
                )
                val snapshotStateList = field0 as SnapshotStateList<*>
                val index = 0
                lazyListIntervalContent2.item(
                    content = ComposableLambdaImpl(
                        966836398,
                        StandardParameterItems(snapshotStateList, index),
                        true
                    )
                )
                val keyLambda = MainActivityMapper(14)
                // One row per list element, keyed through MainActivityMapper(14). The count is the
                // list size at the moment of this call.
                lazyListIntervalContent2.items(
                    snapshotStateList.size,
                    `AndroidPopup_androidKt$Popup$4$1`(14, keyLambda, snapshotStateList),
                    NullContentType(snapshotStateList),
                    ComposableLambdaImpl(
                        -632812321,
                        ClientDetailItemsLambda(
                            snapshotStateList,
                            snapshotStateList,
                            3
                        ),
                        true
                    )
                )
                lazyListIntervalContent2.item(
                    content = ComposableLambdaImpl(
                        -1115714961,
                        StandardParameterItems(snapshotStateList, 1),
                        true
                    )
                )
                // The trailing item appears only for non-blank text: "" or "  " skip it and "x"
                // shows it. The cast requires textState to hold a String, not null.
                if (!(textState.value as String).isBlank()) {
                    lazyListIntervalContent2.item(
                        content = ComposableLambdaImpl(
                            -781489009,
                            HomeFieldItem(textState, 21),
                            true
                        )
                    )
                }
                return unit
            }
            else -> {
                // A null Uri leaves every state untouched.
                val uri = item as Uri?
                if (uri != null) {
                    // Both states are cleared before reading, so a message from an earlier import
                    // does not stay visible during or after this one.
                    field1.value = ""
                    val documentState = field0 as MutableState<Any?>
                    documentState.value = ""
                    // Reads the picked file as UTF-8 text; only reading errors are reported here.
                    val result = runCatching {
                        val inputStream = (field2 as Context).contentResolver.openInputStream(uri)
                        if (inputStream == null) {
                            // A null stream becomes a failure whose message is written to field1
                            // below.
                            throw IllegalStateException("Non riesco a leggere il file.")
                        }
                        // use closes the stream after the whole file is read into memory and
                        // decoded.
                        inputStream.use { stream ->
                            String(stream.readBytes(), Charsets.UTF_8)
                        }
                    }
                    // Only a successful read reaches applicaDocumento, which receives the text
                    // with the license state and the four mutable states.
                    result.onSuccess { documentText ->
                        applicaDocumento(
                            field3 as StatoLicenza,
                            documentState as MutableState<String?>,
                            field1 as MutableState<String?>,
                            field4 as MutableState<StatoAttuale>,
                            field5 as MutableState<Boolean>,
                            documentText
                        )
                    }
                    // A failure stores its message, or an empty string when the exception has
                    // none.
                    result.exceptionOrNull()?.let {
                        field1.value = it.message ?: ""
                    }
                }
                return unit
            }
        }
    }
}
