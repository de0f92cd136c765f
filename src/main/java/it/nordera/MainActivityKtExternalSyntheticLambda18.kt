/*
 * Holds one of two actions for the main screen, picked by which constructor ran and recorded in
 * classId: closing the innermost open layer on back press, or exporting or importing an archive
 * through ArchiveStore. Both work by reading and writing the caller's MutableState objects, and
 * each branch casts the shared generic slots back to what its constructor stored.
 */
package it.nordera

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Inspection

@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda18 : () -> Unit {
    /**
     * 0 for the back-press action and 1 for the archive action; set by the constructor and read
     * only by invoke.
     */
    private val classId: Int
    /**
     * A Context for classId 0 and the ArchiveStore for classId 1.
     */
    private val holder: Any?
    private val state1: MutableState<Any?>
    private val state2: MutableState<Any?>
    private val state3: MutableState<Any?>
    private val state4: MutableState<Any?>
    private val state5: MutableState<Any?>
    private val state6: MutableState<Any?>
    /**
     * For classId 0 this is the more-page state and extra2 the last back-press time; for classId 1
     * it is the ArchiveData to export and extra2 the import callback.
     */
    private val extra1: Any?
    private val extra2: Any?

    constructor(
        context: Context,
        dialogVisible: MutableState<*>,
        selectedInspection: MutableState<*>,
        inspectionDetail: MutableState<*>,
        selectedPair: MutableState<*>,
        openedItem: MutableState<*>,
        currentTab: MutableState<*>,
        morePage: MutableState<*>,
        lastBackPress: MutableState<*>,
    ) {
        classId = 0
        holder = context
        state1 = dialogVisible as MutableState<Any?>
        state2 = selectedInspection as MutableState<Any?>
        state3 = inspectionDetail as MutableState<Any?>
        state4 = selectedPair as MutableState<Any?>
        state5 = openedItem as MutableState<Any?>
        state6 = currentTab as MutableState<Any?>
        extra1 = morePage
        extra2 = lastBackPress
    }

    constructor(
        pendingUri: MutableState<*>,
        password: MutableState<*>,
        mode: MutableState<*>,
        sharedUri: MutableState<*>,
        shareVisible: MutableState<*>,
        message: MutableState<*>,
        data: ArchiveData,
        store: ArchiveStore,
        onImported: Function1<*, *>,
    ) {
        classId = 1
        state1 = pendingUri as MutableState<Any?>
        holder = store
        extra1 = data
        state2 = password as MutableState<Any?>
        state3 = mode as MutableState<Any?>
        extra2 = onImported
        state4 = sharedUri as MutableState<Any?>
        state5 = shareVisible as MutableState<Any?>
        state6 = message as MutableState<Any?>
    }

    override fun invoke() {
        when (classId) {
            0 -> {
                // Back press closes the innermost open layer first; the app exits only on a
                // second back press within 5 seconds on the clients tab.
                if (state1.value as Boolean) {
                    state1.value = false
                } else {
                    // Closing an inspection clears its detail in the same step, so neither is left
                    // set without the other.
                    val inspection = state2.value as Inspection?
                    if (inspection != null) {
                        state2.value = null
                        state3.value = null
                    } else if (state4.value as Pair<*, *>? != null) {
                        state4.value = null
                    } else if (state5.value as String? != null) {
                        state5.value = null
                    } else {
                        // On ALTRO, a sub-page other than MENU returns to MENU and the press ends
                        // there; only a press from MENU goes on to switch tabs.
                        if (state6.value == MainTab.ALTRO) {
                            val morePage = extra1 as MutableState<Any?>
                            if (morePage.value != MorePage.MENU) {
                                morePage.value = MorePage.MENU
                                return
                            }
                        }
                        if (state6.value != MainTab.CLIENTI) {
                            state6.value = MainTab.CLIENTI
                        } else {
                            val now = System.currentTimeMillis()
                            val lastBackPress = extra2 as MutableState<Any?>
                            val context = holder as Context
                            // Example: a last press at 10,000 ms and now at 14,000 ms gives 4,000,
                            // within 5,000, so the Activity finishes; now at 16,000 gives 6,000,
                            // so the time is stored and the toast shown. A Context that is not an
                            // Activity never finishes.
                            if (now - (lastBackPress.value as Number).toLong() <= 5000L) {
                                (context as? Activity)?.finish()
                            } else {
                                lastBackPress.value = now
                                Toast.makeText(context, "Premi back di nuovo per uscire dall\u2019app", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
            else -> {
                val data = extra1 as ArchiveData
                // With no pending Uri the action does nothing: no message is set and the mode is
                // kept.
                val uri = state1.value as Uri? ?: return
                // Exports the archive to the chosen file, or downloads and opens a shared one.
                runCatching {
                    // A password shorter than 8 characters throws inside runCatching, so it ends
                    // in onFailure with the generic message; a null password fails the cast and
                    // ends there too.
                    if ((state2.value as String).length < 8) {
                        throw IllegalArgumentException("Usa almeno 8 caratteri")
                    }
                    // Only the exact mode DOWNLOAD imports; every other mode, BACKUP and PUBLISH
                    // included, exports the given data.
                    val download = state3.value == "DOWNLOAD"
                    val store = holder as ArchiveStore
                    if (!download) {
                        store.exportShared(data, state2.value as String, uri)
                        data
                    } else {
                        val imported = store.importSharedData(uri, state2.value as String)
                        store.save(imported)
                        imported
                    }
                }.onSuccess { archive ->
                    if (state3.value == "DOWNLOAD") {
                        (extra2 as (Any?) -> Any?).invoke(archive)
                    }
                    if (state3.value != "DOWNLOAD") {
                        state4.value = uri
                        state5.value = true
                    }
                    // The message is picked from the mode before the mode is cleared below; any
                    // mode other than BACKUP or PUBLISH gets the download text.
                    state6.value = when (state3.value) {
                        "BACKUP" -> "Backup creato correttamente. Ora puoi condividerlo."
                        "PUBLISH" -> "Archivio pubblicato correttamente. Ora puoi condividerlo."
                        else -> "Archivio scaricato e aperto correttamente."
                    }
                    // Clearing the mode in both outcomes ends the operation, so the next run needs
                    // a mode set again.
                    state3.value = ""
                }.onFailure {
                    state6.value = "Operazione non riuscita: controlla file e password."
                    state3.value = ""
                }
            }
        }
    }
}
