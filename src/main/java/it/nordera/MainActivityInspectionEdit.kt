package it.nordera

/**
 * Opens the inspection editor for one client and machine by setting editingIdState, pairState and
 * inspectionState. classId 0 edits an existing inspection and keeps its id. Any other value starts
 * a new inspection from a base, with editingIdState set to null. Both paths drop the
 * signatureAttachmentId from the copy.
 */
internal class MainActivityInspectionEdit(
    private val clientId: String,
    private val machine: it.nordera.model.Machine,
    private val editingIdState: androidx.compose.runtime.MutableState<String?>,
    private val pairState: androidx.compose.runtime.MutableState<Pair<String, it.nordera.model.Machine>?>,
    private val inspectionState: androidx.compose.runtime.MutableState<it.nordera.model.Inspection?>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            val inspection = p1 as it.nordera.model.Inspection
            editingIdState.value = inspection.id
            pairState.value = Pair(clientId, machine)
            // The editor receives a copy with no linked signature attachment. The stored
            // inspection keeps its own until it is saved over.
            inspectionState.value = inspection.copy(signatureAttachmentId = null)
            kotlin.Unit
        }
        else -> {
            val base = p1 as it.nordera.model.Inspection
            editingIdState.value = null
            pairState.value = Pair(clientId, machine)
            inspectionState.value = base.copy(
                id = java.util.UUID.randomUUID().toString(),
                date = java.time.LocalDate.now()
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                signatureAttachmentId = null,
            )
            kotlin.Unit
        }
    }
}
