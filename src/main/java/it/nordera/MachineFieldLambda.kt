package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy

import it.nordera.model.Machine

/** Inizializzazioni di stato differite per la maschera macchina. */
private class MachineFieldLambda(
    private val machine: Machine?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // kind selects the field: 0 manufacturer, 1 model, 2 serial, 3 location, any other value
        // manualUrl. A null machine or null field starts as an empty string.
        return when (kind) {
            0 -> AnchoredGroupPath.mutableStateOf(machine?.manufacturer ?: "", NeverEqualPolicy.`INSTANCE$3`)
            1 -> AnchoredGroupPath.mutableStateOf(machine?.model ?: "", NeverEqualPolicy.`INSTANCE$3`)
            2 -> AnchoredGroupPath.mutableStateOf(machine?.serial ?: "", NeverEqualPolicy.`INSTANCE$3`)
            3 -> AnchoredGroupPath.mutableStateOf(machine?.location ?: "", NeverEqualPolicy.`INSTANCE$3`)
            else -> AnchoredGroupPath.mutableStateOf(machine?.manualUrl ?: "", NeverEqualPolicy.`INSTANCE$3`)
        }
    }
}
