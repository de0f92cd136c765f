/*
 * Callback that passes the stored inspection to onEdit when invoked, usable wherever a no-argument
 * Unit function is expected.
 */
package it.nordera

import it.nordera.model.Inspection

internal class EditInspectionAction(
    private val onEdit: Function1<Inspection, kotlin.Unit>,
    private val inspection: Inspection,
    private val classId: Int,
) : Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        // Every classId value, including unlisted ones, reaches the same onEdit call.
        when (classId) {
        0 -> {
            onEdit(inspection)
        }
        1 -> {
            onEdit(inspection)
        }
        2 -> {
            onEdit(inspection)
        }
        3 -> {
            onEdit(inspection)
        }
        else -> {
            onEdit(inspection)
        }
        }
        return kotlin.Unit
    }
    }
