/*
 * Renders the batch entry point for the machine list. A full-width button turns on the shared
 * selection mode, fills selectedIds with every non-legacy machine id from the current rows, and
 * then reports Batch.ALL through onBatch. While selection mode is on, a row of two text buttons
 * lets the user reselect that same set or empty it.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.AllMachinesBatchContent(
    rowsDelegate: State<List<HomeMachineRow>>,
    onBatch: (Batch) -> Unit,
    selectingDelegate: MutableState<Boolean>,
    selectedIds: SnapshotStateList<String>,
) {
    // The selection is written before onBatch runs, so the callback already sees the filled list.
    // Calling clear before addAll replaces earlier picks instead of merging with them. Example:
    // rows A (legacy), B and C leave exactly B and C selected.
    Button(
        onClick = {
            selectingDelegate.value = true
            val newSel = rowsDelegate.value.filter { !it.isLegacy }.map { it.machine.id }.toSet()
            selectedIds.clear(); selectedIds.addAll(newSel)
            onBatch(Batch.ALL)
        },
        modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp),
    ) {
        Icon(Icons.Default.Settings, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the two text lines the width left over after the icon and the spacer.
        Column(Modifier.weight(1f)) {
            Text("Esegui su tutti gli strumenti", fontWeight = FontWeight.Bold)
            Text("Sincronizza, esporta o cancella tutti i dati in un solo tap", style = MaterialTheme.typography.labelSmall)
        }
    }

    if (selectingDelegate.value) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The set is recomputed from the rows current at click time, so machines added after
            // selection began are included.
            TextButton(onClick = {
                val newSel = rowsDelegate.value.filter { !it.isLegacy }.map { it.machine.id }.toSet()
                selectedIds.clear(); selectedIds.addAll(newSel)
            }) { Text("Seleziona tutti") }
            TextButton(onClick = { selectedIds.clear() }) { Text("Pulisci") }
        }
    }
}
