/*
 * Renders either ProviderScreen or LicenzaScreen from one class: each public constructor fixes
 * classId and stores its arguments in shared slots, and invoke switches on classId and casts the
 * slots back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import it.nordera.licenza.LicenzaScreen
import it.nordera.licenza.StatoLicenza
import it.nordera.model.Provider

/**
 * Calls `ProviderScreen` or `LicenzaScreen` with the captured arguments, depending on which
 * constructor was used.
 */
internal class ScreenLambda private constructor(private val classId: Int, private val subject: Any?, private val modifier: Modifier, private val onAction: () -> Unit, private val argument: Any?, private val otherArgument: Any?) : (ComposerImpl, Int) -> Unit{
	/**
	 * For the license screen, primaryText goes to argument and secondaryText to otherArgument,
	 * matching the order in which LicenzaScreen receives them; changed is dropped.
	 */
	constructor(stato: StatoLicenza, primaryText: String, secondaryText: String, modifier: Modifier, onClose: () -> Unit, changed: Int):this(1, stato, modifier, onClose, primaryText, secondaryText)
	/**
	 * onEdit is stored in argument and onRemove in otherArgument.
	 */
	constructor(selezionatoFornitore: Provider, modifier: Modifier, onBack: () -> Unit, onEdit: () -> Unit, onRemove: () -> Unit, changed: Int):this(0, selezionatoFornitore, modifier, onBack, onEdit, onRemove)
	
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: ComposerImpl, p2: Int) = when(classId){
		0 -> p1.compose { ProviderScreen(subject as Provider, modifier, onAction, argument as () -> Unit, otherArgument as () -> Unit) }
		else -> p1.compose { LicenzaScreen(subject as StatoLicenza, argument as String, otherArgument as String, modifier, onAction) }
	}
}
