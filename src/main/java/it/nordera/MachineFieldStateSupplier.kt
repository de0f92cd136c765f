/*
 * Lazily builds the initial text state for one machine field picked by kind, with 0 to 3 for
 * manufacturer, model, serial and location and any other value for the manual link, using an empty
 * string when the machine or value is null.
 */
package it.nordera

import androidx.compose.runtime.mutableStateOf

import it.nordera.model.Machine

/** Inizializzazioni di stato differite per la maschera macchina. */
internal class MachineFieldStateSupplier(
    private val machine: Machine?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(machine?.manufacturer ?: "")
            1 -> mutableStateOf(machine?.model ?: "")
            2 -> mutableStateOf(machine?.serial ?: "")
            3 -> mutableStateOf(machine?.location ?: "")
            else -> mutableStateOf(machine?.manualUrl ?: "")
        }
    }
}
