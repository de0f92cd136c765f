package it.nordera

import androidx.compose.runtime.Composer
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard

/**
 * Calls `ReviewScreen` with the captured arguments and the given composer.
 */
class ReviewScreenLambda(private val standard: SafetyStandard, private val inspection: Inspection, private val originalImages: ArrayList<ByteArray>, private val onChange: (Inspection) -> Unit, private val onBack: () -> Unit, private val signatureImage: ByteArray?, private val busy: String, private val onStandardUpdate: (SafetyStandard) -> Unit, private val gratuito: Boolean, private val manual: Boolean, private val onSave: (ByteArray?) -> Unit, changed: Int) : (Composer, Int) -> Unit{
    /**
     * The incoming p2 and the constructor's changed value are both ignored.
     */
    override fun invoke(p1: Composer, p2: Int) = p1.compose { ReviewScreen(standard, inspection, originalImages, onChange, onBack, signatureImage, busy, onStandardUpdate, gratuito, manual, onSave) }
}
