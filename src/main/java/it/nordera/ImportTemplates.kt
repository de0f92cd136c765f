package it.nordera

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import it.nordera.model.Client
import it.nordera.model.FlexibleField
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import java.util.UUID

/** The templates follow the two imports of the More tab. */
typealias TemplateKind = Importazione

/** Suggested file name of a template; templates are text (CSV) files, as the importers accept text. */
fun templateName(kind: TemplateKind): String = when (kind) {
    TemplateKind.CLIENTI -> "modulo-clienti.csv"
    TemplateKind.STRUMENTI -> "modulo-strumenti.csv"
}

/**
 * The client template: the first row explains the columns (an asterisk marks the required one), the
 * second is an example, marked by the leading "#", and is not imported.
 */
fun clientTemplate(): String = buildString {
    append("Nome cliente*;Indirizzo;P. IVA / C.F.\n")
    append("#Ospedale San Paolo;Via Roma 1, Milano;01234567890\n")
}

/**
 * Reads a filled client template. The first row (the column explanation) and the rows whose first
 * cell starts with "#" (the example) are not imported; a row without a name is skipped.
 */
fun parseClientTemplate(context: Context, uri: Uri): List<Client> =
    templateRows(readTemplate(context, uri)).mapNotNull { row ->
        val name = row.getOrNull(0).orEmpty()
        if (name.isBlank()) return@mapNotNull null
        Client(
            id = UUID.randomUUID().toString(),
            name = name,
            fields = listOf(
                FlexibleField("address", "Indirizzo", row.getOrNull(1).orEmpty(), true, true),
                FlexibleField("vat", "P. IVA / C.F.", row.getOrNull(2).orEmpty(), true, true),
            ),
            machines = emptyList(),
        )
    }

/**
 * Reads a filled machine template (the columns that TemplateUriLambda writes) into pairs of client
 * name and machine. Model and serial are required (asterisk) and a machine needs the client it goes
 * to: rows missing any of them are skipped. A machine gets the one of [standards] whose code, class
 * and applied part match the row's Norma, Classe and Parte applicata (case and spaces aside), or none.
 */
fun parseMachineTemplate(context: Context, uri: Uri, standards: List<SafetyStandard> = emptyList()): List<Pair<String, Machine>> =
    templateRows(readTemplate(context, uri)).mapNotNull { row ->
        fun cell(i: Int) = row.getOrNull(i).orEmpty()
        fun same(a: String, b: String) = a.filterNot(Char::isWhitespace).equals(b.filterNot(Char::isWhitespace), ignoreCase = true)
        if (cell(0).isBlank() || cell(3).isBlank() || cell(4).isBlank()) return@mapNotNull null
        val standard = standards.firstOrNull { same(it.code, cell(6)) && same(it.machineClass, cell(7)) && same(it.appliedPartType, cell(8)) }
        cell(0) to Machine(
            id = UUID.randomUUID().toString(),
            manufacturer = cell(2),
            model = cell(3),
            serial = cell(4),
            location = cell(1),
            standardId = standard?.id,
            manualUrl = cell(9).ifBlank { null },
        )
    }

private fun readTemplate(context: Context, uri: Uri): String =
    context.contentResolver.openInputStream(uri)?.use { String(it.readBytes(), Charsets.UTF_8) }
        ?: error("File non leggibile")

/**
 * The data rows of a template: CSV with ";" (Excel) or "," (Google Sheets) as the header uses it,
 * quoted cells allowed. The header row, example rows ("#") and empty rows are left out.
 */
internal fun templateRows(text: String): List<List<String>> {
    val lines = text.removePrefix("\uFEFF").lines()
    val separator = if (lines.firstOrNull().orEmpty().contains(';')) ';' else ','
    return lines.drop(1)
        .map { splitCsvLine(it, separator).map(String::trim) }
        .filter { row -> row.any { it.isNotBlank() } && !row.first().startsWith("#") }
}

private fun splitCsvLine(line: String, separator: Char): List<String> {
    val cells = mutableListOf<String>()
    val cell = StringBuilder()
    var quoted = false
    var i = 0
    while (i < line.length) {
        val ch = line[i]
        when {
            quoted && ch == '"' && line.getOrNull(i + 1) == '"' -> { cell.append('"'); i++ }
            ch == '"' -> quoted = !quoted
            !quoted && ch == separator -> { cells.add(cell.toString()); cell.clear() }
            else -> cell.append(ch)
        }
        i++
    }
    cells.add(cell.toString())
    return cells
}

/** The same state seen untyped, as the compiled-form lambdas take their states. */
@Suppress("UNCHECKED_CAST")
internal fun <T> MutableState<T>.untyped(): MutableState<Any?> = this as MutableState<Any?>
