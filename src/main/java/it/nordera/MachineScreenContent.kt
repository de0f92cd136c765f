package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard

/**
 * onBack and onClose share a type, as do onEditReading and onDeleteReading. A swap here or in the
 * call would compile silently.
 */
private class MachineScreenContent(private val client: Client, private val machine: Machine, private val pages: List<SafetyStandard>, private val archive: ArchiveStore, private val onBack: () -> Unit, private val onRenameClient: (Client) -> Unit, private val onNewReading: (Machine) -> Unit, private val onEditReading: (Inspection) -> Unit, private val onDeleteReading: (Inspection) -> Unit, private val onClose: () -> Unit, private val title: String, private val onExport: (Inspection?) -> Unit, private val onShare: (Machine) -> Unit, private val onConfirm: (Machine, String) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The flags always come from the fixed 28745.
        MachineScreen(client, machine, pages, archive, onBack, onRenameClient, onNewReading, onEditReading, onDeleteReading, onClose, title, onExport, onShare, onConfirm, composer, updateChangedFlags(28745))
    }
}
