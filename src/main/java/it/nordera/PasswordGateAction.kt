/*
 * Bundles three click handlers into one function object: a password submit, a client form save,
 * and an inspection save that checks for a signature. Each public constructor stores a kind code
 * and packs its arguments into six untyped slots. invoke casts those slots back by position, so a
 * constructor and its branch must agree on slot order and must change together. The form values
 * are read from Compose state when the click happens, not when the object is built.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import it.nordera.model.Client
import it.nordera.model.FlexibleField
import it.nordera.model.Inspection
import it.nordera.security.SecureVault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

// Three click handlers share this class; kind selects which one runs.
class PasswordGateAction private constructor(
    private val kind: Int,
    private val first: Any?, private val second: Any?, private val third: Any?,
    private val fourth: Any?, private val fifth: Any?, private val sixth: Any?,
) : () -> Unit {
    /**
     * Kind 0 keeps the arguments in the order they are given: scope, working, onSuccess, vault,
     * password, error.
     */
    constructor(scope: CoroutineScope, working: MutableState<Boolean>, onSuccess: () -> Unit, vault: SecureVault, password: MutableState<String>, error: MutableState<String>) : this(0, scope, working, onSuccess, vault, password, error)
    /**
     * Kind 1 reorders its arguments: error goes into the second slot, client into the third, vat
     * into the fourth, name into the fifth and address into the sixth, matching the casts in
     * branch 1.
     */
    constructor(onChange: (Client) -> Unit, client: Client?, name: MutableState<String>, error: MutableState<String?>, address: MutableState<String>, vat: MutableState<String>) : this(1, onChange, error, client, vat, name, address)
    /**
     * Kind 2 puts size into the second slot and signatureImage into the sixth, matching the casts
     * in the else branch.
     */
    constructor(inspection: Inspection, signatureImage: ByteArray?, list: SnapshotStateList<Offset?>, onSave: (ByteArray?) -> Unit, error: MutableState<String?>, size: MutableState<IntSize>) : this(2, inspection, size, list, onSave, error, signatureImage)

    /**
     * The generic casts below cannot be checked at runtime because type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { when (kind) {
        0 -> {
            val scope = first as CoroutineScope
            val working = second as MutableState<Boolean>
            val onSuccess = third as () -> Unit
            val vault = fourth as SecureVault
            val password = fifth as MutableState<String>
            val error = sixth as MutableState<String>
                    // The working flag is set before the coroutine starts, so a second click
                    // during a running submit launches nothing; passwordSubmit also receives
                    // working.
                    if (!working.value) {
                        working.value = true
                        scope.launch { passwordSubmit(onSuccess, vault, password, working, error) }
                    }
                }
        1 -> {
            val onChange = first as (Client) -> Unit
            val error = second as MutableState<String?>
            val client = third as Client?
            val vat = fourth as MutableState<String>
            val name = fifth as MutableState<String>
            val address = sixth as MutableState<String>
                // A blank or whitespace-only name stops the save and only sets the error text.
                if (name.value.isBlank()) {
                                    error.value = "Scrivi il nome del cliente"
                                } else {
                                    // An existing client keeps its id, so onChange gets an edited
                                    // copy; a new client gets a fresh random UUID string.
                                    val id = (client?.id ?: UUID.randomUUID().toString())
                                    // Machines and attachments are carried over from the existing
                                    // client, or start empty for a new one.
                                    val clientNow = Client(
                                        id,
                                        name.value.trim(),
                                        listOf(
                                            FlexibleField("address", "Indirizzo", address.value.trim(), true, true),
                                            FlexibleField("vat", "P. IVA / C.F.", vat.value.trim(), true, true),
                                        ),
                                        client?.machines ?: emptyList(),
                                        client?.attachments ?: emptyList(),
                                    )
                                    onChange(clientNow)
                                }
        }
        else -> {
            val inspection = first as Inspection
                val size = second as MutableState<IntSize>
                val signature = third as SnapshotStateList<Offset?>
                val onSave = fourth as (ByteArray?) -> Unit
                val error = fifth as MutableState<String?>
                val signatureImage = sixth as ByteArray?
                when {
                                    // The checks run in order, and only the first failing check
                                    // sets the error.
                                    inspection.operatorName.isBlank() -> error.value = "Inserisci il nome dell’operatore"
                                    // The status must equal one of the two strings exactly; any
                                    // other value, including empty, is rejected.
                                    inspection.status !in listOf("SUPERATO", "NON SUPERATO") ->
                                        error.value = "Compila tutti i valori, oppure scegli l’esito complessivo"
                                    // Null entries are not counted, so a list holding [p1, null]
                                    // has one point and is rejected unless a saved image exists.
                                    signatureImage == null && signature.filterNotNull().size < 2 -> error.value = "Firma nel riquadro con il dito"
                                    else -> onSave(signatureImage ?: signaturePng(signature, size.value.width, size.value.height))
                                }
        }
    } }
}
