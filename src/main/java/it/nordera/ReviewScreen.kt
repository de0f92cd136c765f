/*
 * Shows a reading for review before saving and gathers the last inputs: corrected values, missing
 * limits, a hand-picked outcome where needed, and a finger-drawn signature. ReviewScreen holds the
 * screen state in remembered holders and passes them, with the inspection and the standard, to
 * ReviewScreenItems, which lays out the list rows. Edits do not change the inspection in place:
 * every change goes back through onChange, and the caller must return the new inspection for it to
 * appear. The limit dialog sits outside the Scaffold and opens whenever limiteDaImpostare names a
 * field of the standard.
 */
package it.nordera

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField

/**
 * Review of a reading before it is saved: each field with value, unit, limit and result, the
 * values correctable, a missing limit settable (LimiteDialog), the overall outcome chosen by hand
 * where the values leave it open, the operator and the signature. onSave gets the signature PNG;
 * onStandardUpdate gets the standard when a limit is saved into it.
 */
@Composable
fun ReviewScreen(
    standard: SafetyStandard,
    inspection: Inspection,
    originalImages: ArrayList<ByteArray>,
    onChange: (Inspection) -> Unit,
    onBack: () -> Unit,
    signatureImage: ByteArray?,
    busy: String,
    onStandardUpdate: (SafetyStandard) -> Unit,
    gratuito: Boolean,
    manual: Boolean,
    onSave: (ByteArray?) -> Unit,
    operatoreModificabile: Boolean = true,
) {
    // Becomes true when the user taps an outcome chip. It is also passed to the status update
    // effect and to the value and limit handlers.
    val esitoManuale = remember { mutableStateOf(false) }
    // Holds the id of the field whose limit dialog is open, and null while none is open. It is
    // passed to each LimitPrompt, and the dialog's dismiss resets it to null.
    val limiteDaImpostare = remember { mutableStateOf<String?>(null) }
    // The message shown in red under the signature pad when it is not blank. The save action
    // receives this holder.
    val error = remember { mutableStateOf<String?>(null) }
    // Kept up to date by the pad's onSizeChanged and passed to the save action with the points.
    val signatureSize = remember { mutableStateOf(IntSize.Zero) }
    // Points of the drawn signature. A null entry breaks the stroke, because the canvas joins only
    // two consecutive non-null points.
    val signaturePoints = remember { mutableStateListOf<Offset?>() }
    // Recomputed on every recomposition from the current values. Only the values "SUPERATO" and
    // "NON SUPERATO" hide the manual outcome chips.
    val calcolato = Esito.complessivo(inspection.values, standard)
    // The overall result follows the values unless the user chose it by hand.
    LaunchedEffect(inspection.values) { ReviewStatusUpdate(inspection, standard, onChange, manual, esitoManuale)() }
    // The save button is enabled only while busy is blank, and busy's text then replaces its
    // label, so one string both shows progress and blocks a second save.
    Scaffold(
        topBar = { ReviewScreenBarContent(onBack, manual) },
        bottomBar = {
            Button(
                onClick = PasswordGateAction(inspection, signatureImage, signaturePoints, onSave, error, signatureSize),
                modifier = Modifier.fillMaxWidth().padding(16.dp).heightIn(min = 58.dp).testTag("save_reading"),
                enabled = busy.isBlank(),
            ) { Text(busy.ifBlank { "Firma e salva il rapporto" }) }
        },
    ) { padding ->
        ReviewScreenPadding(
            esitoManuale, limiteDaImpostare, error, signatureSize, signaturePoints, inspection, standard, calcolato,
            originalImages, onChange, gratuito, manual, operatoreModificabile,
        )(padding)
    }
    // firstOrNull finds the field whose id matches. A null id, or one not found in
    // standard.fields, gives no dialog.
    val campo = standard.fields.firstOrNull { it.id == limiteDaImpostare.value }
    if (campo != null) {
        // "Senza limite" runs NoLimitApplyLambda. Confirming runs LimitApplyLambda, which alone
        // also receives onStandardUpdate.
        LimiteDialog(
            campo, standard,
            onDismiss = { limiteDaImpostare.value = null },
            onUseEntered = NoLimitApplyLambda(inspection, onChange, campo.id, esitoManuale, standard, manual, limiteDaImpostare),
            onConfirm = LimitApplyLambda(inspection, onChange, onStandardUpdate, standard, campo.id, esitoManuale, manual, limiteDaImpostare),
        )
    }
}

/** The rows of the review: standard and outcome, operator and instrument, the fields, the signature, the photos. */
@Suppress("UNCHECKED_CAST")
class ReviewScreenItems(
    private val limiteDaImpostare: MutableState<*>,
    private val esitoManuale: MutableState<*>,
    private val error: MutableState<*>,
    private val signatureSize: MutableState<*>,
    private val signaturePoints: SnapshotStateList<*>,
    private val inspection: Inspection,
    private val standard: SafetyStandard,
    private val calcolato: String,
    private val originalImages: ArrayList<*>,
    private val onChange: Function1<*, *>,
    private val gratuito: Boolean,
    private val manual: Boolean,
    private val operatoreModificabile: Boolean,
) : (LazyListScope) -> Unit {
    /**
     * Adds the rows in a fixed order: summary, operator card, maker and model, fields, outcome
     * chips, signature, photos. The casts on the loosely typed constructor values are unchecked,
     * so a mismatch would show only where a value is used.
     */
    override fun invoke(scope: LazyListScope) {
        val onChange = onChange as (Inspection) -> Unit
        val esitoManuale = esitoManuale as MutableState<Boolean>
        scope.item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("${standard.code} • Classe ${standard.machineClass}", fontWeight = FontWeight.Bold)
                    // If time is blank, trim drops the trailing space left after the date.
                    Text("Data: ${inspection.date} ${inspection.time}".trim())
                    Text("Esito: ${inspection.status}", fontWeight = FontWeight.Bold, modifier = Modifier.testTag("review_status"))
                    // This note appears only in the free version.
                    if (gratuito) Text("Versione gratuita: il PDF porta il segno di esempio.", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        scope.item { ReviewCardContent(0, inspection, onChange, operatoreModificabile).itemContent(this) }
        // Manufacturer and model can be edited only when the reading is not manual.
        if (!manual) {
            scope.item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(inspection.manufacturer, ReviewFieldChange(onChange, inspection, 1), Modifier.fillMaxWidth(), label = { Text("Marca") }, singleLine = true)
                    OutlinedTextField(inspection.model, ReviewFieldChange(onChange, inspection, 2), Modifier.fillMaxWidth(), label = { Text("Modello") }, singleLine = true)
                }
            }
        }
        // Each row is keyed by field id, so a row's remembered text stays with its field when the
        // list changes. Ids must be unique among the visible fields, as lazy list keys must be.
        val fields = standard.fields.filter { it.visible }
        scope.items(fields.size, key = { fields[it].id }) { index ->
            val field = fields[index]
            // A visible field that has no reading value still takes an item, but draws nothing.
            val value = inspection.values.firstOrNull { it.fieldId == field.id }
            if (value != null) {
                // Keyed on fieldId, so the text typed so far survives recompositions, including
                // partial input. Later outside changes to value.value do not reset it.
                val edited = remember(value.fieldId) { mutableStateOf(value.value) }
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text("${field.symbol} – ${field.description}", fontWeight = FontWeight.Bold)
                        // The decimal keyboard only suggests digits; any text can still arrive
                        // here, for example by pasting.
                        OutlinedTextField(
                            edited.value,
                            ReviewValueChange(inspection, onChange, edited, value, esitoManuale, standard, manual),
                            Modifier.fillMaxWidth().testTag("reading_value_${field.id}"),
                            label = { Text("Valore") },
                            suffix = { Text(value.unit) },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        )
                        // A blank limit or result is shown as a dash.
                        Text("Limite: ${value.limit.ifBlank { "—" }} • Esito: ${value.result.ifBlank { "—" }}", Modifier.testTag("reading_result_${field.id}"))
                        // A field already marked "SENZA LIMITE" does not ask for a limit again.
                        if (value.limit.isBlank() && value.result != "SENZA LIMITE") LimitPrompt(value, limiteDaImpostare as MutableState<String?>)
                    }
                }
            }
        }
        // Where the values leave the outcome open, the user may choose it.
        if (calcolato !in listOf("SUPERATO", "NON SUPERATO")) {
            scope.item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A chip shows as selected only when the user chose by hand and the status
                    // matches. A status set automatically leaves both chips unselected.
                    listOf("SUPERATO", "NON SUPERATO").forEach { esito ->
                        FilterChip(
                            selected = esitoManuale.value && inspection.status == esito,
                            onClick = {
                                esitoManuale.value = true
                                onChange(inspection.copy(status = esito))
                            },
                            label = { Text(esito) },
                            modifier = Modifier.testTag("esito_" + esito.lowercase().replace(' ', '_')),
                        )
                    }
                }
            }
        }
        scope.item {
            val points = signaturePoints as SnapshotStateList<Offset?>
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("Firma con il dito", fontWeight = FontWeight.Bold)
                // The pad is fixed at 170dp. pointerInput is keyed on Unit, so the gesture handler
                // is not restarted on recomposition.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(170.dp)
                        .onSizeChanged { (signatureSize as MutableState<IntSize>).value = it }
                        .pointerInput(Unit, batchSetupPointerInput(points))
                        .testTag("signature_pad"),
                    color = Color.White,
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                ) {
                    // zipWithNext pairs neighbouring points. For [A, B, null, C, D] the pairs are
                    // A-B, B-null, null-C and C-D, so only A-B and C-D are drawn.
                    Canvas(Modifier.fillMaxSize()) {
                        points.zipWithNext().forEach { (a, b) ->
                            if (a != null && b != null) drawLine(Color.Black, a, b, strokeWidth = 5f)
                        }
                    }
                }
                // Clearing the points empties the pad. The size and any error message are left as
                // they are.
                TextButton(onClick = { points.clear() }, content = `lambda-22`)
                val message = (error as MutableState<String?>).value
                if (!message.isNullOrBlank()) Text(message, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold, modifier = Modifier.testTag("review_error"))
            }
        }
        // Photos get no key, so each one is tracked by its position in the list.
        val images = originalImages as List<ByteArray>
        scope.items(images.size) { index -> with(ReviewImageItem(images)) { itemContent(index) } }
    }
}

/** A field without a limit: the app cannot judge it until one is set. */
@Composable
fun LimitPrompt(value: it.nordera.model.ReadingValue, limiteDaImpostare: MutableState<String?>) {
    // The test tag carries the field id, so each field's button can be told apart.
    OutlinedButton(
        onClick = ReviewStateUpdate(0, value, limiteDaImpostare),
        modifier = Modifier.fillMaxWidth().testTag("set_limit_${value.fieldId}"),
    ) { Text("Imposta il limite") }
}

/**
 * Asks the limit of a field that the standard leaves without one: comparator and value, and
 * whether to save it into the standard; or no limit at all.
 */
@Composable
fun LimiteDialog(
    campo: StandardField,
    standard: SafetyStandard,
    onDismiss: () -> Unit,
    onUseEntered: () -> Unit,
    onConfirm: (String, String, Boolean) -> Unit,
) {
    // The field's own comparator is used only if Esito.CONFRONTI lists it; otherwise the dialog
    // starts with "<".
    val confronto = remember { mutableStateOf(campo.comparator.takeIf { it in Esito.CONFRONTI } ?: "<") }
    val limite = remember { mutableStateOf("") }
    val nellaNorma = remember { mutableStateOf(false) }
    // Recomputed on every recomposition and passed to the confirm button. It needs a listed
    // comparator and a limit that Esito.numero can read.
    val valido = confronto.value in Esito.CONFRONTI && Esito.numero(limite.value) != null
    // Tapping outside calls only onDismiss, while the "Senza limite" button calls onUseEntered
    // instead.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { LimiteFieldLabel(0, campo)() },
        text = { LimiteDialogLambda4(campo, standard, confronto, limite, nellaNorma, 0).Content() },
        confirmButton = { LimiteDialogLambda1(0, confronto, onConfirm, nellaNorma, valido, limite)() },
        dismissButton = { TextButton(onUseEntered, Modifier.testTag("limite_nessuno")) { Text("Senza limite") } },
    )
}
