package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard

/**
 * Calls `ReviewScreen` with the captured arguments and the given composer.
 */
class ReviewScreenLambda(private val standard: SafetyStandard, private val inspection: Inspection, private val entries: ArrayList<Any?>, private val onEntriesChange: (Any?) -> Unit, private val onBack: () -> Unit, private val photo: ByteArray, private val notes: String, private val onNotesChange: (Any?) -> Unit, private val saving: Boolean, private val saved: Boolean, private val onSave: (Any?) -> Unit, changed: Int) : (ComposerImpl, Int) -> Unit{
    /**
     * The incoming p2 and the constructor's changed value are both ignored. ReviewScreen always
     * gets the same fixed flags through updateChangedFlags.
     */
    override fun invoke(p1: ComposerImpl, p2: Int) = ReviewScreen(standard, inspection, entries, onEntriesChange, onBack, photo, notes, onNotesChange, saving, saved, onSave, p1, AnchoredGroupPath.updateChangedFlags(27721))
}
