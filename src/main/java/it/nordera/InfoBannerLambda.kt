@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.runtime.ComposerImpl

/**
 * Calls `InfoBanner` with the captured message and the given composer.
 *
 * @param changed flag di modifica
 * @param messaggio stringa
 */
internal class InfoBannerLambda(private val changed: Int, private val messaggio: String) : (ComposerImpl, Int) -> Unit{
	/**
	 * p2 is ignored; the banner is drawn again with the captured message.
	 */
	override fun invoke(p1: ComposerImpl, p2: Int) = p1.compose { InfoBanner(messaggio) }
}
