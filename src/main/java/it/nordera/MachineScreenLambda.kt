/*
 * A single callable object that runs one of five screen actions, chosen by a kind code: handling
 * picked machine photos, PIN invite entry, saving a safety standard, starting an app update
 * download, or checking a licence. Each constructor fills the same eight untyped slots with its
 * own arguments and sets kind; the last constructor takes kind as a parameter. invoke casts each
 * slot back according to that same layout, so a constructor and its branch must change together.
 * Work that suspends is launched in the stored CoroutineScope, and results reach the screen only
 * through the stored states and callbacks.
 */
package it.nordera

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import it.nordera.licenza.controllaLicenza
import it.nordera.invito.Entrata
import it.nordera.licenza.StatoLicenza
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField
import it.nordera.model.Inspection
import android.net.Uri
import it.nordera.update.AppUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/** Several screen callbacks sharing one body; [kind] selects which one runs. */
class MachineScreenLambda : () -> Unit {
    /**
     * 0 runs the photo branch, 1 PIN entry, 2 standard saving, 3 update download, and any other
     * value the licence check.
     */
    private var kind: Int = 0
    /**
     * What each slot holds depends on kind; if a constructor stores a different type than its
     * branch expects, the cast in invoke throws ClassCastException.
     */
    private var stateA: MutableState<*>? = null
    private var stateB: MutableState<*>? = null
    private var stateC: MutableState<*>? = null
    private var stateD: MutableState<*>? = null
    private var valueI: Any? = null
    private var valueJ: Any? = null
    private var valueK: Any? = null
    private var valueL: Any? = null

    /**
     * Sets kind 3, the update download.
     */
    constructor(
        context: Context, scope: CoroutineScope, permissionPrompt: MutableState<*>, error: MutableState<*>,
        progress: MutableState<*>, downloading: MutableState<*>, update: AppUpdate, onDone: () -> Unit,
    ) {
        this.kind = 3; this.valueI = context; this.valueJ = scope; this.stateA = permissionPrompt; this.stateB = error; this.stateC = progress; this.stateD = downloading; this.valueK = update; this.valueL = onDone
    }

    /**
     * Sets kind 0, the photo branch.
     */
    constructor(
        dialogOpen: MutableState<*>, photos: MutableState<*>, context: Context, standards: List<*>, machine: Machine,
        readingState: MutableState<*>, scanError: MutableState<*>, onPhotosRead: Function2<*, *, *>,
    ) {
        this.kind = 0; this.stateA = dialogOpen; this.stateB = photos; this.valueI = context; this.valueJ = standards; this.valueK = machine; this.stateC = readingState; this.stateD = scanError; this.valueL = onPhotosRead
    }

    /**
     * Sets kind 2; standard is null when a new standard is being created.
     */
    constructor(
        code: MutableState<*>, error: MutableState<*>, title: MutableState<*>, clause: MutableState<*>,
        method: MutableState<*>, clauseVersions: SnapshotStateList<StandardField>, standard: SafetyStandard?,
        onSave: (SafetyStandard) -> Unit,
    ) {
        this.kind = 2; this.stateA = code; this.stateB = error; this.stateC = title; this.stateD = clause; this.valueL = method; this.valueK = clauseVersions; this.valueJ = standard; this.valueI = onSave
    }

    // Shared by the PIN login (kind 1) and the licence check (any other kind).
    constructor(
        scope: CoroutineScope, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>,
        extra: Any?, extra2: Any?, last: MutableState<*>, kind: Int,
    ) {
        // For kind 1, extra must be a MutableState<String> and extra2 an activity result launcher;
        // for the licence check, extra must be a StatoLicenza and extra2 a String.
        this.kind = kind; this.valueI = scope; this.stateA = first; this.stateB = second; this.stateC = third; this.stateD = fourth; this.valueJ = extra; this.valueK = extra2; this.valueL = last
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // The dialog is closed first, before the photos are handed to
                // processMachinePhotos.
                stateA!!.assign(false)
                val photos = stateB!!.value as List<*>
                @Suppress("UNCHECKED_CAST")
                processMachinePhotos(
                    valueI as Context,
                    valueJ as List<SafetyStandard>,
                    valueK as Machine,
                    stateC as MutableState<Boolean>,
                    stateD as MutableState<String?>,
                    valueL as (Inspection, List<Uri>) -> Unit,
                    photos as List<Uri>
                )
            }
            1 -> {
                val state = stateA!!.value as String
                val required = stateC!!
                // Only the length is tested here, so "12345" is rejected while any string of six
                // or more characters passes, provided the name is not blank.
                if (state.length < 6 || (stateB!!.value as String).isBlank()) {
                    required.assign("Servono il PIN di sei cifre e il tuo nome")
                } else {
                    // The busy flag is raised before launching, and acceptInvito receives the same
                    // state.
                    stateD!!.assign(true)
                    @Suppress("UNCHECKED_CAST")
                    (valueI as CoroutineScope).launch(
                        block = {
                            acceptInvito(
                                valueJ as MutableState<String>, stateA as MutableState<String>, valueK as ManagedActivityResultLauncher<Uri?, Uri?>,
                                stateD as MutableState<Boolean>, valueL as MutableState<Entrata?>, required as MutableState<String?>
                            )
                        }
                    )
                }
            }
            2 -> {
                // A blank code only sets the error message, and onSave is not called.
                if ((stateA!!.value as String).isBlank()) stateB!!.assign("Inserisci il codice") else {
                    val standard = valueJ as SafetyStandard?
                    val id = standard?.id ?: UUID.randomUUID().toString()
                    val normalized = (stateA!!.value as String).trim()
                    val clauses = (stateC!!.value as String).trim()
                    val version = standard?.version ?: 1
                    // Removes only an uppercase "CL" prefix, e.g. " CL 3 " trims to "CL 3", loses
                    // "CL" and trims to "3".
                    val defaultMethod = (stateD!!.value as String).trim().removePrefix("CL").trim()
                    val aliases = standard?.aliases ?: emptyList()
                    @Suppress("UNCHECKED_CAST")
                    val safetyClauseVersions = (valueK as SnapshotStateList<StandardField>).toList()
                    // Locale.ROOT makes the uppercasing independent of the device language, e.g.
                    // "iso" always becomes "ISO".
                    val method = ((valueL as MutableState<*>).value as String).trim().uppercase(Locale.ROOT)
                    @Suppress("UNCHECKED_CAST")
                    (valueI as (SafetyStandard) -> Unit)(
                        SafetyStandard(id, normalized, clauses, version, defaultMethod, true, aliases, safetyClauseVersions, method)
                    )
                }
            }
            3 -> {
                val app = valueI as Context
                // Without permission to install packages, only the permission prompt is shown and
                // nothing is downloaded.
                if (!app.packageManager.canRequestPackageInstalls()) stateA!!.assign(true) else {
                    // The prompt, error, progress and downloading states are reset before the
                    // download coroutine starts.
                    stateA!!.assign(false)
                    stateB!!.assign("")
                    stateC!!.assign(-1)
                    stateD!!.assign(true)
                    @Suppress("UNCHECKED_CAST")
                    (valueJ as CoroutineScope).launch(
                        block = {
                            updateDownloadDialogAvvia(
                                app, valueK as AppUpdate, stateC as MutableState<Int>, valueL as () -> Unit, stateD as MutableState<Boolean>, stateB as MutableState<String>
                            )
                        }
                    )
                }
            }
            // The licence check runs only for a request still open on this device.
            else -> (valueJ as StatoLicenza).richiesta()?.let { richiesta ->
                @Suppress("UNCHECKED_CAST")
                (valueI as CoroutineScope).launch {
                    controllaLicenza(
                        richiesta,
                        valueJ as StatoLicenza,
                        false,
                        valueK as String,
                        stateA as MutableState<String?>,
                        stateB as MutableState<String?>,
                        stateC as MutableState<it.nordera.licenza.StatoAttuale>,
                        stateD as MutableState<Boolean>,
                        valueL as MutableState<Boolean>
                    )
                }
            }
        }
    }
}

/**
 * The write is not type-checked, so a wrong value type surfaces only when a reader casts it.
 */
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.assign(value: Any?) {
    (this as MutableState<Any?>).value = value
}
