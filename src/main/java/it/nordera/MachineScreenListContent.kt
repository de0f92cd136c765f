/*
 * Fills a LazyListScope with a machine's detail rows in a fixed order: a card, a scan button,
 * photos, a manual item, optional notices, a readings header and one row per reading. Untyped
 * launchers and states are cast to the types each item expects. The same flag state reaches the
 * scan, photo and manual items and also decides whether a notice row appears.
 */
package it.nordera

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.documentscanner.internal.zzb
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import it.nordera.model.SafetyStandard
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Machine

internal class MachineScreenListContent(
    private val machine: Machine,
    private val list: List<Any>,
    private val context: Context,
    private val scanner: zzb,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val launcher1: ManagedActivityResultLauncher<*, *>,
    private val state: MutableState<Any?>,
    private val searchQuery: MutableState<String?>,
    private val state2: MutableState<Any?>,
    private val flag: MutableState<Boolean>,
    private val launcher2: ManagedActivityResultLauncher<*, *>,
    private val onBack: () -> Unit,
    private val selected: MutableState<Any?>,
    private val onOpen: (Any) -> Unit,
    private val onEdit: (Any) -> Unit,
    private val onDelete: (Any) -> Unit,
    private val onShare: (Any) -> Unit,
    private val onExport: (Any) -> Unit,
    private val query: String,
    private val client: Client,
    private val store: ArchiveStore,
    private val onSelect: (Any) -> Boolean,
) : (LazyListScope) -> Unit {
    /**
     * Each content.item call appends one row, so the order of these calls is the on-screen order.
     */
    override fun invoke(content: LazyListScope) {
        content.item {
        @Suppress("UNCHECKED_CAST")
        MachineCardLambda(
            machine = machine, context = context, standards = list as List<SafetyStandard>
        )
    }
        content.item {
        // searchQuery is passed as the scan error state, and the same state gates the error row
        // further down.
        @Suppress("UNCHECKED_CAST")
        ScanButtonItemContent(
            context = context, scanClient = scanner, scanLauncher = launcher as ActivityResultLauncher<IntentSenderRequest>, camera = launcher1 as ActivityResultLauncher<Uri>, capturedPhotos = state as MutableState<List<Uri>>, scanError = searchQuery, pendingPhoto = state2 as MutableState<Uri?>, reading = flag
        )
    }
        content.item {
        MachineScreenPhotoSection(
            machine = machine, store = store, gallery = launcher2, reading = flag
        )
    }
        content.item {
        MachineScreenItem(
            onManual = onBack, reading = flag, classId = 0
        )()
    }
        if (flag.value) {
            content.item {
                FlagNotice()
            }
        }
        // isNullOrBlank treats null, empty and whitespace-only text alike, so a value of " " adds
        // no error row.
        if (!searchQuery.value.isNullOrBlank()) {
            content.item {
                ScanErrorItem(
                    searchQuery
                )
            }
        }
        content.item {
        ReadingsSection()
    }
        // The header stays even with no readings. The empty card then stands in for the reading
        // rows, whose count below is 0.
        if (machine.readings.isEmpty()) {
            content.item {
                EmptyReadingsCard()
            }
        }
        // Readings are captured once, so the key and every row index into the same list. Keys must
        // be unique reading ids, or the lazy list rejects them.
        val readings = machine.readings
        val size = readings.size
        content.items(
            count = size,
            key = { readings[it].id },
            contentType = { "reading" },
            itemContent = { index ->
                @Suppress("UNCHECKED_CAST")
                MachineItemContent(
                    readings, selected as MutableState<String?>, onEdit = onEdit, onClone = onOpen, daConsegnare = onSelect, onConsegnata = onShare, onRegenerate = onExport, busy = query, client = client, store = store, context = context, onDelete = onDelete
                )(this, index)
            }
        )
    }
}
