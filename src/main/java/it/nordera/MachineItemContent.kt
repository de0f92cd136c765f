/*
 * Adapts a list of inspections into a per-index composable for a lazy list: the caller keeps one
 * instance and invokes it with the item scope and an index, and it wraps the chosen inspection in
 * a full-width card. The espansa state is shared by every card this instance renders, and each
 * card reads it during composition. A change to the expanded id therefore recomposes the cards
 * that compare against it.
 */
package it.nordera

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Inspection

/**
 * Renders one inspection card of a lazy list. Every callback and shared state is forwarded
 * unchanged to InspectionCardContent.
 */
class MachineItemContent(
    private val items: List<Inspection>,
    private val espansa: MutableState<String?>,
    private val onEdit: (Inspection) -> Unit,
    private val onClone: (Inspection) -> Unit,
    private val daConsegnare: (Inspection) -> Boolean,
    private val onConsegnata: (Inspection) -> Unit,
    private val onRegenerate: (Inspection) -> Unit,
    private val busy: String,
    private val client: Client,
    private val store: ArchiveStore,
    private val context: Context,
    private val onDelete: (Inspection) -> Unit
) {
    /**
     * Declared as the invoke operator, so a caller can write content(scope, index) as if the
     * instance were a function.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException unless index is in 0 until items.size, so the caller's
        // item count must match this list.
        val inspection = items[index]
        // The tag joins "reading_" and the id, e.g. id "a1" gives "reading_a1", so UI tests can
        // locate a card by its inspection id.
        Card(modifier = Modifier.fillMaxWidth().testTag("reading_" + inspection.id)) {
            // Only the card whose id equals espansa.value is open. isRejected is true when
            // the status contains "NON", ignoring case.
            InspectionCardContent(
                isOpen = espansa.value == inspection.id,
                inspection = inspection,
                expandedState = espansa,
                isRejected = inspection.status.contains("NON", true),
                onEdit = onEdit,
                onClone = onClone,
                toDeliver = daConsegnare,
                onDelivered = onConsegnata,
                onRegenerate = onRegenerate,
                busy = busy,
                client = client,
                store = store,
                context = context,
                onDelete = onDelete
            )
        }
    }
}
