/*
 * Wraps a machine and its callback into a no-argument click handler; every classId branch calls
 * onMachine(machine).
 */
package it.nordera

import it.nordera.model.Machine

private fun MachineClick(
    onMachine: (Machine) -> Unit, machine: Machine, classId: Int = 0
): () -> Unit = {
    when (classId) {
        0 -> onMachine(machine)
        1 -> onMachine(machine)
        else -> onMachine(machine)
    }
}
