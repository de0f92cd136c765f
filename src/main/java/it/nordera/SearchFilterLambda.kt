/*
 * Computes a filtered copy of its items from the current search text each time it is invoked, so
 * the result follows later edits to the query state. The variant decides which element type items
 * is cast to and which text fields are matched. Every match is a case-insensitive substring test.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Client
import it.nordera.model.SafetyStandard

/**
 * Filters a list by the search text: variant 0 safety standards, variant 1 inspections,
 * otherwise the machines of all clients as client/machine pairs.
 */
@Suppress("UNCHECKED_CAST")
class SearchFilterLambda(
    private val items: List<*>,
    private val query: MutableState<String>,
    private val variant: Int
) : () -> List<Any?> {
    override fun invoke(): List<Any?> = when (variant) {
        0 -> (items as List<SafetyStandard>).filter { standard ->
            if (query.value.isBlank()) return@filter true

            // A blank query keeps every standard; otherwise the trimmed query must occur in at
            // least one of the four fields, so "ab" matches the code "AB-12".
            listOf(
                standard.code,
                standard.title,
                standard.machineClass,
                standard.appliedPartType
            ).any { value -> value.contains(query.value.trim(), ignoreCase = true) }
        }
        // Missing machine fields become empty strings; a blank query has already returned true, so
        // an empty field alone never causes a match.
        1 -> (items as List<VerificaInElenco>).filter {
                    val query = query.value.trim()
                    if (query.isBlank()) return@filter true

                    val machine = it.machine
                    val lettura = it.lettura
                    listOf(
                        it.clientName,
                        machine?.model.orEmpty(),
                        machine?.serial.orEmpty(),
                        machine?.manufacturer.orEmpty(),
                        lettura.operatorName,
                        lettura.status,
                        lettura.date
                    ).any { value -> value.contains(query, ignoreCase = true) }
                }
        else -> (items as List<Client>)
            .flatMap { client -> client.machines.map { machine -> client to machine } }
            .filter { (client, machine) ->
                val query = query.value
                // Here the query is not trimmed, so a leading or trailing space must also appear
                // in the matched text. A client with no machines yields no pairs and never
                // appears, even when the query is blank.
                query.isBlank() ||
                    client.name.contains(query, ignoreCase = true) ||
                    machine.manufacturer.contains(query, ignoreCase = true) ||
                    machine.model.contains(query, ignoreCase = true) ||
                    machine.serial.contains(query, ignoreCase = true)
            }
    }
}
