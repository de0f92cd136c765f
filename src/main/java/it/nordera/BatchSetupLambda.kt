package it.nordera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import it.nordera.model.StandardField
import java.util.UUID

/** Svuota la lista. */
internal fun clearListAction(list: SnapshotStateList<*>): () -> Unit = {
    list.clear()
}

/** Aggiunge un elemento null alla lista dei punti, a chiusura di un tratto. */
internal fun addSeparatorAction(points: SnapshotStateList<Offset?>): () -> Unit = {
    points.add(null)
}

/** Aggiunge un nuovo parametro con identificativo casuale. */
internal fun addFieldAction(fields: SnapshotStateList<StandardField>): () -> Unit = {
    fields.add(StandardField(UUID.randomUUID().toString(), "NUOVO", "Nuovo parametro", "", "<", ""))
}

/** Scrive il nome dell'operatore e cancella l'errore mostrato. */
internal fun operatorChange(operator: MutableState<String>, error: MutableState<String>): (String) -> Unit = {
    operator.value = it
    error.value = ""
}
