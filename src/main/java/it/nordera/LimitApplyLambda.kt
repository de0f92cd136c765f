/*
 * Applies a comparator and limit chosen for one field. Each reading of that field gets the
 * combined limit and a result judged again from its value, other readings stay as they are, and
 * the updated inspection goes to onInspectionUpdate. When salva is true, the standard's field also
 * stores the comparator and limit separately, as chosen. pendingEdit is set to null last.
 */
package it.nordera

import androidx.compose.runtime.MutableState

import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField

/** Applica il limite scelto al campo, aggiorna la verifica e, se richiesto, salva il limite nello standard. */
internal class LimitApplyLambda(
    private val inspection: Inspection,
    private val onInspectionUpdate: (Inspection) -> Unit,
    private val onStandardUpdate: (SafetyStandard) -> Unit,
    private val standard: SafetyStandard,
    private val fieldId: String,
    private val reviewForced: MutableState<Boolean>,
    private val strict: Boolean,
    private val pendingEdit: MutableState<String?>
) : Function3<String, String, Boolean, Unit> {
    override fun invoke(confronto: String, limite: String, salva: Boolean) {
        val combinedLimit = Esito.limite(confronto, limite)
        val values = ArrayList<ReadingValue>(inspection.values.size)
        for (value in inspection.values) {
            if (value.fieldId == fieldId) {
                values.add(value.copy(result = Esito.parametro(value.value, combinedLimit), limit = combinedLimit))
            } else {
                values.add(value)
            }
        }
        // The status is kept when review was forced; otherwise it is computed from the new values
        // list, because inspection.values still holds the old readings.
        val updated = inspection.copy(
            values = values,
            status = if (reviewForced.value) inspection.status else reviewScreenEffettivo(inspection, standard, strict, reviewForced, values)
        )
        onInspectionUpdate(updated)
        if (salva) {
            val fields = ArrayList<StandardField>(standard.fields.size)
            for (field in standard.fields) {
                fields.add(if (field.id == fieldId) field.copy(comparator = confronto, limit = limite) else field)
            }
            onStandardUpdate(standard.copy(fields = fields))
        }
        pendingEdit.value = null
    }
}
