/*
 * Renders one of several Compose dialog bodies, picked by an integer tag, from six untyped slots
 * whose meaning depends on that tag. The constructors fill the slots: the one taking a function
 * and a list sets tag 1, the AppUpdate one sets tag 3 and reorders its states, and the last lets
 * the caller pick the tag. Content() casts the slots back to concrete types for the chosen branch,
 * so a slot holding the wrong type for its tag throws ClassCastException during composition. Tag 0
 * edits an operator, a limit and a save flag, tags 1 and 2 draw a button, and any other tag shows
 * update download state.
 */
package it.nordera

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField
import it.nordera.update.AppUpdate

/**
 * Slot order is tag, campo, norma, then the three states; every public constructor funnels into
 * this one.
 */
class LimiteDialogLambda4 private constructor(
    private val classId: Int,
    private val campo: Any?,
    private val norma: Any?,
    private val confronto: MutableState<*>,
    private val limite: MutableState<*>,
    private val nellaNorma: MutableState<*>,
) {
    /**
     * The function goes into campo and the list into norma under tag 1, while the three states
     * keep their own slots.
     */
    constructor(
        confronto: MutableState<*>,
        limite: MutableState<*>,
        nellaNorma: MutableState<*>,
        list: SnapshotStateList<*>,
        function: Function2<*, *, *>,
    ) : this(1, function, list, confronto, limite, nellaNorma)

    /**
     * Tag 3 falls into the else branch; error is stored in norma, downloading in confronto,
     * progress in limite and needsPermission in nellaNorma, matching the order that branch casts
     * them back.
     */
    constructor(
        update: AppUpdate,
        downloading: MutableState<*>,
        progress: MutableState<*>,
        needsPermission: MutableState<*>,
        error: MutableState<*>,
    ) : this(3, update, error, downloading, progress, needsPermission)

    /**
     * The caller's tag must agree with what is passed: 0 needs a StandardField and a
     * SafetyStandard, and 2 needs a Context and a ManagedActivityResultLauncher.
     */
    constructor(
        campo: Any?,
        norma: Any?,
        confronto: MutableState<*>,
        limite: MutableState<*>,
        nellaNorma: MutableState<*>,
        classId: Int,
    ) : this(classId, campo, norma, confronto, limite, nellaNorma)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (classId) {
            0 -> {
                // Pannello mostrato quando la norma attiva non ha un limite per questo parametro.
                val campo = campo as StandardField
                val norma = norma as SafetyStandard
                val confronto = confronto as MutableState<String>
                val limite = limite as MutableState<String>
                val nellaNorma = nellaNorma as MutableState<Boolean>
                Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        "${campo.description}. La norma ${norma.code} • Classe ${norma.machineClass} non ha un limite per " +
                            "questo parametro: senza limite l’app non lo giudica.",
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                        // A chip shows as selected only while confronto equals its operator
                        // string, so the four act as a single choice; a value outside the list
                        // leaves none selected.
                        listOf("<", "<=", ">", ">=").forEach { op ->
                            FilterChip(
                                selected = confronto.value == op,
                                onClick = { confronto.value = op },
                                label = { Text(op) },
                            )
                        }
                    }
                    // The limit stays raw text; the Decimal keyboard only hints the input method
                    // and the field itself does not validate what is typed or pasted.
                    OutlinedTextField(
                        value = limite.value, onValueChange = { limite.value = it },
                        label = { (`ComposableSingletons$MainActivityKt`.lambda_127 as @Composable () -> Unit)() },
                        trailingIcon = { LimiteFieldLabel(1, campo)() },
                        modifier = Modifier.fillMaxWidth().testTag("limite_valore"), singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                    // Making the whole row clickable lets a tap on the label toggle the flag too;
                    // both the row and the checkbox write the same state.
                    Row(modifier = Modifier.fillMaxWidth().clickable { nellaNorma.value = !nellaNorma.value }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = nellaNorma.value, onCheckedChange = { nellaNorma.value = it }, modifier = Modifier.testTag("limite_nella_norma"))
                        Text("Salva nella norma: varrà per tutte le verifiche future con ${norma.code} • Classe ${norma.machineClass}", style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            1 -> {
                val function = campo as Function2<*, *, *>
                val list = norma as SnapshotStateList<*>
                // The handler is rebuilt only when confronto or function change identity; list,
                // limite and nellaNorma are captured from the composition that first built it.
                val onConferma = remember(confronto, function) {
                    MainActivityKtExternalSyntheticLambda40(confronto, limite, nellaNorma, list, function)
                }
                Button(onClick = onConferma) {
                    `ComposableSingletons$MainActivityKt`.lambda_40.slot<@Composable RowScope.() -> Unit>()(this)
                }
            }
            2 -> {
                val context = campo as Context
                val launcher = norma as ManagedActivityResultLauncher<*, *>
                // Keyed on context and launcher only, so the three states are captured once
                // alongside them.
                val onClick = remember(context, launcher) {
                    MainActivityKtExternalSyntheticLambda40(confronto, context, launcher, limite, nellaNorma)
                }
                Button(onClick = onClick) {
                    `ComposableSingletons$MainActivityKt`.lambda_109.slot<@Composable RowScope.() -> Unit>()(this)
                }
            }
            else -> {
                // Contenuto del dialogo di aggiornamento: note, avanzamento del download o errore.
                val update = campo as AppUpdate
                val error = norma as MutableState<String>
                val downloading = confronto as MutableState<Boolean>
                val progress = limite as MutableState<Int>
                val needsPermission = nellaNorma as MutableState<Boolean>
                Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                    // Notes that are empty or whitespace fall back to a generic message.
                    val notes = update.notes
                    Text(if (notes.isBlank()) "È disponibile una nuova versione beta." else notes)
                    // Only one status line shows, by priority: downloading, then the permission
                    // request, then a non-blank error, then the default hint.
                    if (downloading.value) {
                        Text(
                            if (progress.value < 0) "Download in corso…" else "Download " + progress.value + "%",
                            fontWeight = FontWeight.Bold,
                        )
                        if (progress.value < 0) {
                            LinearProgressIndicator(modifier = Modifier.fillMaxWidth().testTag("update_progress"))
                        } else {
                            // Remembering a lambda that reads the state at draw time keeps the bar
                            // in step with progress without rebuilding it; a progress of 45 gives
                            // 0.45.
                            val progressValue = remember { { progress.value / 100f } }
                            LinearProgressIndicator(
                                progress = progressValue,
                                modifier = Modifier.fillMaxWidth().testTag("update_progress"),
                            )
                        }
                    } else if (needsPermission.value) {
                        Text(
                            "Android deve autorizzare NordeRa a installare gli aggiornamenti: attiva «Consenti da questa fonte» e torna qui.",
                            fontWeight = FontWeight.Bold,
                        )
                    } else if (!error.value.isBlank()) {
                        Text(error.value, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
                    } else {
                        Text(
                            "L’APK viene scaricato dentro l’app e installato subito: non serve il browser.",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
