/*
 * Handles the Uri chosen in a file picker in one of three modes set by kind, using two shared
 * Compose states whose roles change with the mode. In both exports, primary holds what to export
 * and secondary holds the ArchiveData that supplies the standards, and primary is reset
 * afterwards. In the client import, primary holds the ArchiveData and secondary receives the
 * parsed clients that are not yet archived. Failures show only as long Toasts.
 */
package it.nordera

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState

import it.nordera.data.ArchiveData
import it.nordera.model.Client
import it.nordera.model.Inspection

/**
 * Risultati della scelta del file:
 * kind 0 = esportazione cliente, 1 = esportazione verifiche, 2 = import clienti.
 */
internal class ExportImportUriLambda(
    private val kind: Int,
    private val context: Context,
    private val primary: MutableState<Any?>,
    private val secondary: MutableState<Any?>
) : Function1<Uri?, Any?> {
    constructor(context: Context, primary: MutableState<Any?>, secondary: MutableState<Any?>) :
        this(2, context, primary, secondary)

    override fun invoke(destination: Uri?): Any? {
        when (kind) {
            0 -> {
                (primary.value as Client?)?.let { client ->
                    destination?.let { uri ->
                        runCatching {
                            // "wt" truncates any existing content. A null stream makes error()
                            // throw inside runCatching, which turns it into the failure Toast.
                            context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(clientExcel(client, (secondary.value as ArchiveData).standards)) }
                                ?: error("File non scrivibile")
                        }.onFailure { Toast.makeText(context, "Esportazione non riuscita: ${it.message ?: "destinazione non scrivibile"}", Toast.LENGTH_LONG).show() }
                    }
                }
                // Cleared even when the picker was cancelled and destination is null.
                primary.value = null
            }
            1 -> {
                val inspections = primary.value as List<VerificaInElenco>
                destination?.let { uri ->
                    if (inspections.isNotEmpty()) {
                        runCatching {
                            context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(verificheExcel(inspections, (secondary.value as ArchiveData).standards)) }
                                ?: error("File non scrivibile")
                        }.onSuccess {
                            Toast.makeText(context, "Esportate ${inspections.size} verifiche", Toast.LENGTH_LONG).show()
                        }.onFailure { Toast.makeText(context, "Esportazione non riuscita: ${it.message ?: "destinazione non scrivibile"}", Toast.LENGTH_LONG).show() }
                    }
                }
                primary.value = emptyList<VerificaInElenco>()
            }
            else -> {
                destination?.let { uri ->
                    val parsed = runCatching { parseClientTemplate(context, uri) }.getOrDefault(emptyList())
                    // Names are compared lower-cased, so "ALFA" in the file is dropped when the
                    // archive has "Alfa".
                    val existing = (primary.value as ArchiveData).clients.map { it.name.lowercase() }.toSet()
                    secondary.value = parsed.filter { it.name.lowercase() !in existing }
                    // A parse failure also yields an empty list, so it gets this same message.
                    if (parsed.isEmpty()) Toast.makeText(context, "Nessun cliente valido nel file: serve almeno il nome.", Toast.LENGTH_LONG).show()
                    else if ((secondary.value as List<*>).isEmpty()) Toast.makeText(context, "I clienti del file sono già in archivio.", Toast.LENGTH_LONG).show()
                }
            }
        }
        return Unit
    }
}
