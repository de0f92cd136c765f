/*
 * Sets the result of every reading of one field to "SENZA LIMITE" and leaves its limit and the
 * other readings untouched. It then recomputes the status unless review was forced, passes the
 * inspection to onUpdate, and sets pendingEdit to null.
 */
package it.nordera

import androidx.compose.runtime.MutableState

import it.nordera.model.Inspection
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard

/** Imposta 'SENZA LIMITE' sul campo scelto e aggiorna la verifica. */
internal class NoLimitApplyLambda(
    private val inspection: Inspection,
    private val onUpdate: (Inspection) -> Unit,
    private val fieldId: String,
    private val reviewForced: MutableState<Boolean>,
    private val standard: SafetyStandard,
    private val strict: Boolean,
    private val pendingEdit: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        val limite = "SENZA LIMITE"
        val values = ArrayList<ReadingValue>(inspection.values.size)
        for (value in inspection.values) {
            values.add(if (value.fieldId == fieldId) value.copy(result = limite) else value)
        }
        // The status is derived from the new values list, so the reading marked here is already
        // counted.
        val updated = inspection.copy(
            values = values,
            status = if (reviewForced.value) inspection.status else reviewScreenEffettivo(inspection, standard, strict, reviewForced, values)
        )
        onUpdate(updated)
        pendingEdit.value = null
    }
}
