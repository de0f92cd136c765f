package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/**
 * Calls `InfoBanner` with the captured message and the given composer.
 *
 * @param changed flag di modifica
 * @param messaggio stringa
 */
class InfoBannerLambda(private val changed: Int, private val messaggio: String) : (ComposerImpl, Int) -> Unit{
	/**
	 * Bit 1 is always set on the captured changed flags before updateChangedFlags. p2 is ignored.
	 */
	override fun invoke(p1: ComposerImpl, p2: Int) = InfoBanner(messaggio, p1, AnchoredGroupPath.updateChangedFlags(changed or 1))
}
