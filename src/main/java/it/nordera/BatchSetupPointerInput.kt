package it.nordera

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Raccoglie i punti toccati durante il trascinamento; a fine tratto aggiunge un null. */
internal fun batchSetupPointerInput(
    points: SnapshotStateList<Offset?>
): suspend PointerInputScope.() -> Unit = {
    detectDragGestures(
        onDragStart = { start -> points.add(start) },
        onDragEnd = addSeparatorAction(points),
        onDrag = PointerOffsetCollector(points)
    )
}
