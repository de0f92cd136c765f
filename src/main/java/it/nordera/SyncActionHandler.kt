/*
 * Runs one of two click actions chosen by classId, each exposed as a zero-argument function
 * reference. Branch 0 starts a folder sync on the given coroutine scope when pro is true and no
 * sync is running. Branch 1 checks an access password entry and, if the checks pass, marks the
 * dialog busy and applies the password in a coroutine. Each constructor fixes classId and fills
 * the shared fields, so in the password case the dialog values sit under the sync-oriented field
 * names. The flags are written on the calling thread before launch, so a second sync click sees
 * syncing set to true and does nothing.
 */
package it.nordera

import androidx.compose.runtime.MutableState

import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager
import it.nordera.security.SecureVault

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Function reference shared by two local actions: the folder sync of the settings screen (classId 0)
 * and the apply action of the access password dialog (classId 1).
 * For the password dialog the fields hold: password, error message, confirmation, busy flag, vault and callback.
 */
@Suppress("UNCHECKED_CAST")
class SyncActionHandler : FunctionReferenceImpl, Function0<Any?> {
    val classId: Int
    val pro: Boolean
    val scope: CoroutineScope
    val syncingDelegate: MutableState<Any?>
    val syncConfigDelegate: MutableState<Any?>
    val sharedMessageDelegate: MutableState<Any?>
    val syncManager: Any?
    val archive: Any?
    val onArchiveUpdated: Function<*>

    /**
     * The password dialog constructor sets classId 1. It stores the busy flag in syncManager, the
     * vault in archive and the completion callback in onArchiveUpdated, and invoke casts each one
     * back.
     */
    constructor(
        passwordDelegate: MutableState<String>,
        errorDelegate: MutableState<String>,
        confirmDelegate: MutableState<String>,
        busyDelegate: MutableState<Boolean>,
        vault: SecureVault,
        onDone: Function0<Unit>,
        scope: CoroutineScope,
        pro: Boolean
    ) : super(
        0, Intrinsics.Kotlin::class.java, "applica",
        "AccessPasswordDialog\$applica(ZLkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lit/nordera/security/SecureVault;Lkotlin/jvm/functions/Function0;)V",
        0
    ) {
        this.classId = 1
        this.pro = pro
        this.scope = scope
        this.syncingDelegate = passwordDelegate as MutableState<Any?>
        this.syncConfigDelegate = errorDelegate as MutableState<Any?>
        this.sharedMessageDelegate = confirmDelegate as MutableState<Any?>
        this.syncManager = busyDelegate
        this.archive = vault
        this.onArchiveUpdated = onDone
    }

    /**
     * The folder sync constructor sets classId 0 and keeps each argument in the field of the same
     * name.
     */
    constructor(
        syncingDelegate: MutableState<Boolean>,
        syncConfigDelegate: MutableState<SharedSyncConfig?>,
        sharedMessageDelegate: MutableState<String?>,
        archive: ArchiveData?,
        syncManager: SharedSyncManager,
        onArchiveUpdated: Function1<ArchiveData, Unit>,
        scope: CoroutineScope,
        pro: Boolean
    ) : super(
        0, Intrinsics.Kotlin::class.java, "runFolderSync",
        "SettingsScreen\$runFolderSync(ZLkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Lit/nordera/data/SharedSyncManager;Lit/nordera/data/ArchiveData;Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
        0
    ) {
        this.classId = 0
        this.pro = pro
        this.scope = scope
        this.syncingDelegate = syncingDelegate as MutableState<Any?>
        this.syncManager = syncManager
        this.archive = archive
        this.onArchiveUpdated = onArchiveUpdated
        this.syncConfigDelegate = syncConfigDelegate as MutableState<Any?>
        this.sharedMessageDelegate = sharedMessageDelegate as MutableState<Any?>
    }

    override fun invoke() {
        when (classId) {
            0 -> {
                val syncing = syncingDelegate
                // The guard needs syncing to be false and pro to be true. For example, if syncing
                // is already true the call has no effect, which keeps two syncs from overlapping
                // through this handler.
                if (!(syncing.value as Boolean) && pro) {
                    // The flag is set before launch so the guard above sees it even if the
                    // coroutine has not started yet.
                    syncing.value = true
                    scope.launch {
                        FolderSyncLambda(
                            syncManager as SharedSyncManager, archive as ArchiveData,
                            onArchiveUpdated as (ArchiveData) -> Unit, syncConfigDelegate as MutableState<SharedSyncConfig?>,
                            sharedMessageDelegate as MutableState<String?>, syncing as MutableState<Boolean>
                        )(this)
                    }
                }
            }
            else -> {
                val pro = pro
                val password = syncingDelegate
                val error = syncConfigDelegate
                if (pro) {
                    // With pro, a new password needs at least 8 characters and must equal the
                    // confirmation. For example, "abc12" has length 5, so it stops here with the
                    // length message.
                    if ((password.value as String).length < 8) {
                        error.value = "La password deve avere almeno 8 caratteri"
                        return
                    }
                    if ((password.value as String) != (sharedMessageDelegate.value as String)) {
                        error.value = "Le password non coincidono"
                        return
                    }
                } else if ((password.value as String).isBlank()) {
                    error.value = "Scrivi la password attuale"
                    return
                }
                val busy = syncManager as MutableState<Any?>
                busy.value = true
                scope.launch {
                    applyAccessPassword(
                        pro, archive as SecureVault, password as MutableState<String>, busy as MutableState<Boolean>,
                        onArchiveUpdated as () -> Unit, error as MutableState<String>
                    )
                }
            }
        }
    }
}
