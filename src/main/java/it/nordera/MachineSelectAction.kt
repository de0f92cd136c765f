/*
 * Click handler that passes a machine and its client to onSelected. One public constructor fixes
 * the client, and the other reads it from selectedClient when the handler is invoked. The private
 * constructor therefore receives exactly one of client or selectedClient.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Client
import it.nordera.model.Machine

class MachineSelectAction private constructor(
    private val onSelected: (Client, Machine) -> Unit,
    private val client: Client?,
    private val selectedClient: MutableState<Client?>?,
    private val machine: Machine
) : Function0<Unit> {
    constructor(onSelected: (Client, Machine) -> Unit, client: Client, machine: Machine) :
        this(onSelected, client, null, machine)

    constructor(onSelected: (Client, Machine) -> Unit, machine: Machine, selectedClient: MutableState<Client?>) :
        this(onSelected, null, selectedClient, machine)

    /**
     * With no fixed client, selectedClient.value must be non-null when the click happens, or the
     * double-bang throws.
     */
    override fun invoke() {
        // Without a fixed client, the client selected at click time is used
        onSelected(client ?: selectedClient!!.value!!, machine)
    }
}
