/*
 * Dispatches Home-screen actions through one Function0: each secondary constructor fixes a classId
 * and maps its arguments onto the first, second and third slots, and invoke casts those slots back
 * to the types its branch expects. Most branches read or write the shared state slot, then work on
 * Compose state, SharedPreferences, activity-result launchers or the barcode scanner. The slots
 * are untyped, so a constructor whose argument order does not match the branch fails with
 * ClassCastException only when invoke runs.
 */
package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner

import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment
import it.nordera.model.Client
import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard

/**
 * Callbacks of the Home screen; [classId] selects which action [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityHome15Lambda private constructor(
    private val classId: Int,
    state: MutableState<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Function0<Any?> {
    /**
     * The cast is unchecked, so writing a value of the wrong type is not caught here; only a later
     * read that casts it fails.
     */
    private val state: MutableState<Any?> = state as MutableState<Any?>

    /**
     * Places state1 in first, launcher in second and context in third, which is the order branch 3
     * reads them in.
     */
    constructor(context: Context, launcher: ManagedActivityResultLauncher<*, *>, state: MutableState<*>, state1: MutableState<*>) : this(3, state, state1, launcher, context)
    constructor(state: MutableState<*>, state1: MutableState<*>, value: Any?, state2: MutableState<*>, classId: Int) : this(classId, state, state1, value, state2)
    constructor(list: SnapshotStateList<*>, function: Function1<*, *>, state: MutableState<*>, state1: State<*>) : this(1, state, list, state1, function)
    constructor(value: Any?, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>, classId: Int) : this(classId, state, state1, value, state2)
    constructor(value: Any?, value1: Any?, state: MutableState<*>, state1: MutableState<*>, classId: Int) : this(classId, state, state1, value1, value)
    /**
     * Arguments are permuted: value goes to first, value2 to second and value1 to third, so
     * callers must match the branch they pick.
     */
    constructor(value: Any?, value1: Any?, value2: Any?, state: MutableState<*>, classId: Int) : this(classId, state, value, value2, value1)

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                state.value = false
                val archive = first as State<ArchiveData>
                val preferences = second as SharedPreferences
                // Pick the most recently used client, falling back to the first one
                val lastUsed = archive.value.clients.maxByOrNull { client: Client ->
                    preferences.getLong("uso_" + client.id, 0L)
                }
                (third as MutableState<Client?>).value = lastUsed ?: archive.value.clients.firstOrNull()
            }
            1 -> {
                val selected = first as SnapshotStateList<String>
                // The first press, or any press with nothing selected, only sets state to true;
                // the selected machines are sent only once state is already true and the list is
                // non-empty.
                if ((state.value as Boolean) && selected.isNotEmpty()) {
                    val pairs = (second as State<List<Pair<Client, Machine>>>).value
                    (third as (List<Pair<String, String>>) -> Unit).invoke(
                        pairs.filter { selected.contains(it.second.id) }
                            .map { Pair(it.first.id, it.second.id) }
                    )
                    // Returning early skips the state.value = true below.
                    return Unit
                }
                state.value = true
            }
            2 -> {
                val store = third as ArchiveStore
                val attachment = first as Attachment?
                if (attachment != null) {
                    // Any exception from opening the attachment becomes a long toast showing its
                    // message, or the fixed fallback text if the message is null.
                    runCatching { store.openAttachment(attachment) }.exceptionOrNull()?.let { e ->
                        Toast.makeText(second as Context, e.message ?: "Impossibile aprire il PDF", Toast.LENGTH_LONG).show()
                    }
                }
                // Runs whether the attachment was null, opened or failed.
                state.value = true
            }
            3 -> {
                state.value = false
                captureQuickPage(
                    third as Context,
                    second as ManagedActivityResultLauncher<Uri, Boolean>,
                    first as MutableState<Uri?>
                )
            }
            4 -> {
                // For CLIENTI this launches the save launcher with a suggested file name;
                // otherwise it clears state and raises the boolean in first.
                if (third as Importazione == Importazione.CLIENTI) {
                    (second as ManagedActivityResultLauncher<String, *>).launch("NordeRa-elenco-clienti.csv")
                } else {
                    state.value = null
                    (first as MutableState<Boolean>).value = true
                }
            }
            5 -> {
                // The trailing wildcard lets the picker offer files whose MIME type is not one of
                // the CSV types.
                val mimeTypes = arrayOf("text/csv", "text/comma-separated-values", "application/vnd.ms-excel", "*/*")
                if (first as Importazione == Importazione.CLIENTI) {
                    (third as ManagedActivityResultLauncher<Array<String>, *>).launch(mimeTypes)
                } else {
                    (second as ManagedActivityResultLauncher<Array<String>, *>).launch(mimeTypes)
                }
                // Cleared only after the picker has been launched.
                state.value = null
            }
            6 -> {
                (second as (String, String, Boolean) -> Unit).invoke(
                    state.value as String,
                    (first as State<String>).value.trim(),
                    (third as State<Boolean>).value
                )
            }
            7 -> {
                state.value = false
                val inspection = third as Inspection
                // When the overall result equals "DA CONTROLLARE", the inspection keeps its
                // existing status; any other result replaces it.
                val overall = Esito.complessivo(inspection.values, second as SafetyStandard)
                (first as (Inspection) -> Unit).invoke(
                    inspection.copy(status = if (overall == "DA CONTROLLARE") inspection.status else overall)
                )
            }
            8 -> {
                // The password must have at least 8 characters: a 7-character password shows the
                // message, and so does a blank operator.
                if (!(state.value as String).isBlank() && (first as State<String>).value.length >= 8) {
                    (second as ManagedActivityResultLauncher<Uri?, Uri?>).launch(null)
                } else {
                    (third as MutableState<String?>).value = "Inserisci operatore e password di almeno 8 caratteri"
                }
            }
            9 -> {
                // Both fields are cleared before scanning, so a failed scan leaves them empty.
                state.value = ""
                (first as MutableState<String>).value = ""
                val message = third as MutableState<String?>
                val scan = (second as GmsBarcodeScanner).startScan()
                // The success callback runs on the main thread because it writes Compose state; it
                // clears the message before the barcode is processed.
                scan.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { barcode ->
                    message.value = null
                    MainActivityLambda63(state, message as MutableState<Any?>, 1)(barcode)
                }
                // Failure stores the exception message, which may itself be null.
                scan.addOnFailureListener { e ->
                    message.value = e.message
                }
            }
            else -> {
                val screen = third as String
                state.value = screen
                (second as SharedPreferences).edit().putString("schermata_iniziale", screen).apply()
                (first as MutableState<Boolean>).value = false
            }
        }
        return Unit
    }
}
