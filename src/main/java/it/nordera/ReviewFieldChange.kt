/*
 * Builds the onValueChange handler for review text fields. Kind 0 writes operatorName, kind 1
 * writes manufacturer and any other kind writes model, and the last two also set
 * identificationSource. Each call copies the Inspection captured at construction.
 */
package it.nordera

import it.nordera.model.Inspection

internal class ReviewFieldChange(
    private val onChange: (Inspection) -> Unit,
    private val inspection: Inspection,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val value = p1
        if (kind == 0) onChange(
            inspection.copy(
                operatorName = value
            )
        ) else if (kind == 1) onChange(
            inspection.copy(
                manufacturer = value,
                identificationSource = "MODIFICATA DALL\u2019OPERATORE"
            )
        ) else onChange(
            inspection.copy(
                model = value,
                identificationSource = "MODIFICATA DALL\u2019OPERATORE"
            )
        )
    }
}
