/*
 * One callback object serves several unrelated UI actions. The classId field decides which branch
 * of invoke runs. The secondary constructors fix the classId, or pass it through, and place their
 * named arguments into the generic fields state, otherState, subject, extra and target. Each
 * branch casts those fields back to concrete types, so a constructor and its branch must agree on
 * which argument lands in which field, or a cast fails at call time. Branches write results into
 * caller-owned MutableState holders, or hand data to persist, photo-import or callback functions.
 */
package it.nordera

import android.content.Context
import android.content.IntentSender
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.model.Attachment
import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.Provider
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard
import it.nordera.security.SecureVault
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

// Lambda generate dal compilatore, condivise e distinte da classId.
public class MainActivityKtExternalSyntheticLambda26(
    public val classId: Int,
    public val state: MutableState<Any?>,
    public val otherState: MutableState<Any?>,
    public val subject: Any?,
    public val extra: Any?,
    public val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds classId 4. The picker launcher goes to subject, the context to extra and the camera
     * launcher used as fallback to target.
     */
    public constructor(
        launcher: ManagedActivityResultLauncher<*, *>,
        context: Context,
        otherLauncher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<Any?>,
        otherState: MutableState<Any?>,
    ) : this(4, state, otherState, launcher, context, otherLauncher)

    /**
     * The only constructor that takes classId from the caller. It puts extraState in extra and the
     * store in target, which are the positions branch 1 reads when importing a photo.
     */
    public constructor(
        state: MutableState<Any?>,
        subject: Any?,
        store: ArchiveStore,
        otherState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        classId: Int,
    ) : this(classId, state, otherState, subject, extraState, store)

    /**
     * Builds classId 7, which the else branch handles. The vault goes to subject, the biometric
     * callback to extra and the optional scope to target.
     */
    public constructor(
        vault: SecureVault,
        onBiometric: Function1<Any?, Any?>,
        state: MutableState<Any?>,
        otherState: MutableState<Any?>,
        scope: ColumnScope?,
    ) : this(7, state, otherState, vault, onBiometric, scope)

    /**
     * Builds classId 0. The pair goes to subject, the holder that receives the new inspection goes
     * to extra, and the state cleared afterwards goes to target.
     */
    public constructor(
        pair: Pair<*, *>,
        state: MutableState<Any?>,
        otherState: MutableState<Any?>,
        inspectionState: MutableState<Any?>,
        resetState: MutableState<Any?>,
    ) : this(0, state, otherState, pair, inspectionState, resetState)

    /**
     * Builds classId 2. Here errorState becomes extra and removePhoto becomes target.
     */
    public constructor(
        importPhoto: Function1<Any?, Any?>,
        removePhoto: Function1<Any?, Any?>,
        state: MutableState<Any?>,
        otherState: MutableState<Any?>,
        errorState: MutableState<Any?>,
    ) : this(2, state, otherState, importPhoto, errorState, removePhoto)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p0: Any?): Any? {
        // Any classId without its own branch, including 7, falls into the biometric else branch.
        when (classId) {
            0 -> {
                val standard = p0 as SafetyStandard
                // One Date feeds both the day and the time strings, so they describe the same
                // instant.
                val date = Date()
                state.value = subject as Pair<*, *>
                val id = UUID.randomUUID().toString()
                val day = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date)
                // Creates one blank reading per field of the standard, each with its expected
                // outcome precomputed by Esito.limite from the field's comparator and limit.
                val readings = standard.fields.map { field ->
                    ReadingValue(field.id, "", "", field.unit, Esito.limite(field.comparator, field.limit), "", 1.0f, true)
                }
                val time = SimpleDateFormat("HH:mm:ss", Locale.ITALY).format(date)
                // The operator name must already be a String in otherState, or this cast throws.
                val operator = otherState.value as String
                val inspection = Inspection(id, day, standard.id, readings, emptyList(), "DA DEFINIRE", "", operatorName = operator, time = time)
                (extra as MutableState<Any?>).value = inspection
                (target as MutableState<Any?>).value = null
            }
            1 -> {
                // Imports only when the boolean result is true and a Uri is already stored in
                // state. Otherwise nothing changes.
                if (p0 as Boolean) {
                    val uri = state.value as Uri?
                    if (uri != null) {
                        importAttachmentPhoto(
                            subject as Function1<Any?, Any?>,
                            target as ArchiveStore,
                            otherState,
                            extra as MutableState<Any?>,
                            uri,
                        )
                    }
                }
            }
            2 -> {
                // A null Uri is ignored.
                val uri = p0 as Uri?
                if (uri != null) {
                    val attachment = (subject as Function1<Uri, Attachment?>).invoke(uri)
                    // If the import returns null, the previous photo stays and only the error
                    // message is set.
                    if (attachment != null) {
                        // The previous attachment is passed to the removal callback before it is
                        // replaced.
                        val current = state.value as Attachment?
                        if (current != null) {
                            (target as Function1<Attachment, Any?>).invoke(current)
                        }
                        state.value = null
                        state.value = attachment
                        otherState.value = attachment.id
                    } else {
                        (extra as MutableState<Any?>).value = "Fotografia non importata: riprova."
                    }
                }
            }
            3 -> {
                // The busy flag is cleared first, so it drops on both success and failure.
                val result = p0 as Result<Inspection>
                state.value = false
                result.onSuccess { inspection ->
                    val photos = extra as List<Uri>
                    // Date, time and timestamp source are overwritten with what photoMoment
                    // derives from the photos. The updated inspection and the same photo list then
                    // go to the target callback.
                    val moment = photoMoment(subject as Context, photos)
                    val updated = inspection.copy(date = moment.date, time = moment.time, timestampSource = moment.source)
                    (target as Function2<Inspection, List<Uri>, Any?>).invoke(updated, photos)
                }
                // When the exception has no message, a fixed retry hint is shown instead.
                result.onFailure { e ->
                    otherState.value = e.message
                        ?: "Non riesco a leggere l\u2019immagine. Riprova con il display ben illuminato."
                }
            }
            4 -> {
                val launcher = subject as ManagedActivityResultLauncher<IntentSenderRequest, *>
                val sender = p0 as IntentSender?
                val launched = runCatching {
                    // A null sender throws here through !!, inside runCatching, so it takes the
                    // same camera fallback as a launch that fails.
                    launcher.launch(IntentSenderRequest.Builder(sender!!).build())
                }
                // Se il selettore di sistema non parte si torna alla fotocamera.
                if (launched.exceptionOrNull() != null) {
                    captureQuickPage(
                        extra as Context,
                        target as ManagedActivityResultLauncher<Uri, Boolean>,
                        state as MutableState<Uri?>,
                    )
                }
            }
            5 -> {
                // Adds the attachment to the client whose id equals subject and leaves the others
                // unchanged. An unknown id leaves the list as it was, but the archive is still
                // persisted.
                val attachment = p0 as Attachment
                val archive = state.value as ArchiveData
                val clients = (state.value as ArchiveData).clients.map { client ->
                    if (client.id == subject as String) {
                        client.copy(attachments = client.attachments + attachment)
                    } else {
                        client
                    }
                }
                val data = archive.copy(clients = clients)
                persist(extra as SharedSyncManager, state as MutableState<ArchiveData>, target as ArchiveStore, otherState as MutableState<String?>, data)
            }
            6 -> {
                // Swaps the provider in the current archive, persists it, and then sets the extra
                // flag to false.
                val provider = p0 as Provider
                val data = (state.value as ArchiveData).copy(provider = provider)
                persist(subject as SharedSyncManager, state as MutableState<ArchiveData>, target as ArchiveStore, otherState as MutableState<String?>, data)
                (extra as MutableState<Any?>).value = false
            }
            else -> {
                val enabled = p0 as Boolean
                val vault = subject as SecureVault
                // Disabling takes effect at once. Enabling only hands a BiometricEnableResult to
                // the extra callback, and this branch leaves the flag as it was.
                if (!enabled) {
                    state.value = false
                    vault.disableBiometric()
                    otherState.value = "Accesso con impronta o volto disattivato."
                } else {
                    val scope = target as ColumnScope?
                    val lambda = BiometricEnableResult(scope, vault, state, otherState)
                    (extra as Function1<Any?, Any?>).invoke(lambda)
                }
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
