/*
 * Handles the Uri from a file picker in two ways set by kind, and does nothing when the picker
 * returns null. Kind 0 parses a machine template against the given standards and stores the rows
 * in state, or an empty list if parsing throws. Any other kind reads a row count from state and
 * writes a blank semicolon-separated template to the document, reporting failures with a Toast.
 */
package it.nordera

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState

/** kind 0: importa le macchine dal modello scelto; altrimenti scrive un modello vuoto con le righe richieste. */
internal class TemplateUriLambda(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val kind: Int,
    private val standards: List<it.nordera.model.SafetyStandard> = emptyList(),
) : Function1<Uri?, Any?> {
    override fun invoke(destination: Uri?): Any? {
        when (kind) {
            0 -> {
                if (destination != null) {
                    state.value = runCatching { parseMachineTemplate(context, destination, standards) }.getOrDefault(emptyList())
                }
            }
            else -> {
                if (destination != null) {
                    runCatching {
                        context.contentResolver.openOutputStream(destination, "wt")?.use { out ->
                            val n = (state.value as String).toIntOrNull()?.coerceIn(1, 500) ?: 10
                            // The count comes from state as text: non-numeric text gives 10 rows,
                            // and numbers are clamped to 1..500, so "0" gives 1 and "900" gives
                            // 500.
                            val body = buildString {
                                append("Cliente;Reparto;Marca;Modello*;Seriale*;Codice inventario;Norma;Classe;Parte applicata;Link manuale\n")
                                // A sample row starting with '#' follows the header, then n empty
                                // rows with ten columns each.
                                append("#Ospedale San Paolo;Radiologia;Gossen Metrawatt;SECUTEST SIII+;SN-000123;INV-77;EN 62353;I;BF;https://esempio.it/manuale.pdf\n")
                                repeat(n) { append(";;;;;;;;;\n") }
                            }
                            // toByteArray encodes the text as UTF-8 by default.
                            out.write(body.toByteArray())
                        } ?: error("File non scrivibile")
                    }.onFailure { error ->
                        Toast.makeText(context, "Modello non salvato: ${error.message ?: "destinazione non scrivibile"}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        return Unit
    }
}
