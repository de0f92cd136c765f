/*
 * Drag callback that consumes each pointer change and appends its position to a shared point list.
 */
package it.nordera

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** Consuma il puntatore e aggiunge il punto allo stato. */
internal class PointerOffsetCollector(
    private val currentPoints: SnapshotStateList<Offset?>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset
    ) {
        change.consume()
        // Positions go into the same list as drag starts and null separators.
        currentPoints.add(change.position)
    }
}
