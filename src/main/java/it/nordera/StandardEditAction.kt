/*
 * Binds one safety standard to an edit callback as a no-argument action that hands it over.
 */
package it.nordera

import it.nordera.model.SafetyStandard

internal class StandardEditAction(
    private val onEdit: (Any) -> Unit,
    private val standard: SafetyStandard,
) : Function0<Unit> {
    override fun invoke() {
        onEdit(
        standard,
        )
    }
}
