/*
 * Appends each offset it receives to the shared signature point list, including null.
 */
package it.nordera

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

private class BatchSetupOffsetCollector(
    private val points: SnapshotStateList<Offset?>
) : (Offset?) -> Unit {
    override fun invoke(offset: Offset?) {
        points.add(offset)
    }
}
