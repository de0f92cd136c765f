/*
 * Handles typing into one reading's value. It mirrors the text into editedValue, rebuilds the
 * inspection's values with the edited entry and passes a copied Inspection to onChange. The
 * remaining constructor arguments only feed the status decision.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard

internal class ReviewValueChange(
    private val inspection: Inspection,
    private val onChange: (Inspection) -> Unit,
    private val editedValue: MutableState<String>,
    private val value: ReadingValue,
    private val esitoManuale: MutableState<Boolean>,
    private val standard: SafetyStandard,
    private val manual: Boolean,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val newValue = p1
        editedValue.value = newValue
        // Every entry whose fieldId matches is replaced, and its result comes from Esito.parametro
        // against that entry's limit. A blank answer keeps the previous result, and all other
        // entries pass through unchanged.
        val changed = inspection.values.map {
            if (it.fieldId != value.fieldId) it
            else it.copy(
                value = newValue,
                result = Esito.parametro(newValue, it.limit).ifBlank { it.result }
            )
        }
        // While esitoManualeScelto holds, the existing status is kept. Otherwise effettivo
        // (reviewScreenEffettivo) recomputes it from the changed values, not the outdated inspection.values.
        onChange(
            inspection.copy(
                values = changed,
                status = if (esitoManualeScelto(
                        esitoManuale
                    )
                ) inspection.status else reviewScreenEffettivo(
                    inspection,
                    standard,
                    manual,
                    esitoManuale,
                    changed
                )
            )
        )
    }
}
