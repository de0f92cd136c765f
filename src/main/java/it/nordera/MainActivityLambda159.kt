package it.nordera

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$4$1`

/**
 * Content of the clients list: header, action row, empty states and one row per visible client.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityLambda159(
    private val clients: List<*>,
    private val isEditable: Boolean,
    private val search: MutableState<*>,
    private val onAddClient: () -> Unit,
    private val onHeaderInput: Function1<*, *>,
    private val onButtonClick: () -> Unit,
    private val filteredClients: State<*>,
    private val onClientClick: Function1<*, *>,
    private val onClientEdit: Function1<*, *>
) : (LazyListScope) -> Unit {
    /**
     * The header and action row are always emitted, even with no clients, so they always occupy
     * the first two positions.
     */
    override fun invoke(content: LazyListScope) {
        val header = `MainActivityKt$ClientsScreen$8$1$1$1`(isEditable, search, onAddClient, onHeaderInput)
        content.item(
            content = composableLambdaInstance(1280486298, true, header) as @Composable LazyItemScope.() -> Unit
        )
        val actionRow = `MainActivityKt$AppInfoScreen$1$1$1`(onButtonClick, 2)
        content.item(
            content = composableLambdaInstance(634399811, true, actionRow) as @Composable LazyItemScope.() -> Unit
        )
        // The two empty states exclude each other. No clients shows the empty item. Clients with
        // none passing the search shows the no-results item.
        if (clients.isEmpty()) {
            content.item(content = `ComposableSingletons$MainActivityKt`.lambda_45)
        } else if ((filteredClients.value as List<*>).isEmpty()) {
            // No client matches the search text
            val noResults = `MainActivityKt$Home$29$1`(search, 4)
            content.item(
                content = composableLambdaInstance(-839279338, true, noResults) as @Composable LazyItemScope.() -> Unit
            )
        }
        // The filtered list is read again here. When it is empty the empty-state item above is the
        // last entry, and no rows follow.
        val visible = filteredClients.value as List<*>
        val clientKey = MainActivityLambda11(6)
        // The row count is visible.size. The key, content-type and row lambdas all receive the
        // same list, so index i always refers to visible[i].
        content.items(
            visible.size,
            `AndroidPopup_androidKt$Popup$4$1`(7, clientKey, visible) as (Int) -> Any,
            `MainActivityKt$AppInfoScreen$lambda$919$lambda$918$$inlined$items$default$3`(4, visible) as (Int) -> Any?,
            composableLambdaInstance(
                -632812321,
                true,
                `MainActivityKt$VerificationsScreen$lambda$665$lambda$664$$inlined$items$default$4`(
                    visible,
                    onClientClick,
                    onClientEdit,
                    1
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
