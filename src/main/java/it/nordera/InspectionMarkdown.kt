package it.nordera

import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.Provider
import it.nordera.model.SafetyStandard
import it.nordera.pdf.ReportPdf

/**
 * The markdown copy of an inspection report: provider, client, machine, date and time, the
 * readings as a table, the overall result and the operator.
 */
fun buildInspectionMarkdown(
    provider: Provider, client: Client?, machine: Machine?, inspection: Inspection, standard: SafetyStandard? = null,
): String = buildString {
    appendLine("# Rapporto di verifica")
    appendLine()
    appendLine("- Fornitore: ${provider.name}")
    provider.fields.filter { it.printable && it.value.isNotBlank() }.forEach { appendLine("- ${it.label}: ${it.value}") }
    client?.let { appendLine("- Cliente: ${it.name}") }
    machine?.let {
        appendLine("- Strumento: ${listOf(it.manufacturer, it.model).joinToString(" ").trim()}")
        appendLine("- Numero seriale: ${it.serial}")
        if (it.location.isNotBlank()) appendLine("- Reparto o posizione: ${it.location}")
    }
    // The standard is named as in the PDF; its id stands only for a standard the archive lacks.
    appendLine("- Norma: ${standard?.let(ReportPdf::standardName) ?: inspection.standardId}")
    appendLine("- Data: ${inspection.date}${if (inspection.time.isNotBlank()) " ore " + inspection.time else ""}")
    appendLine()
    appendLine("| Parametro | Valore | Unità | Limite | Esito |")
    appendLine("|---|---|---|---|---|")
    inspection.values.forEach {
        appendLine("| ${it.fieldId} | ${it.value.ifBlank { "—" }} | ${it.unit} | ${it.limit.ifBlank { "—" }} | ${it.result.ifBlank { "—" }} |")
    }
    appendLine()
    appendLine("**Esito complessivo: ${inspection.status}**")
    appendLine()
    appendLine("Operatore: ${inspection.operatorName}")
}
