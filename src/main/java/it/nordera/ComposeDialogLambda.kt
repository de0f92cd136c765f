/*
 * Renders QuickAssignmentDialog, ProviderEditorDialog or MenuCard from one class: each public
 * constructor fixes classId and packs its arguments into the same generic slots, and invoke
 * switches on classId and casts the slots back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector
import it.nordera.model.Provider

/**
 * Calls `QuickAssignmentDialog`, `ProviderEditorDialog` or `MenuCard` with the captured arguments,
 * depending on which constructor was used.
 */
internal class ComposeDialogLambda private constructor(private val classId: Int, private val subject: Any?, private val onAction: () -> Unit, private val argument: Any?, private val otherArgument: Any?): (ComposerImpl, Int) -> Unit{
	constructor(items: List<*>, onDismiss: () -> Unit, onSelect: (Any?) -> Unit, onAssign: (Any?,Any?) -> Unit, changed: Int):this(0, items, onDismiss, onSelect, onAssign)
	/**
	 * Stores salvataggio in argument and remove in otherArgument; invoke swaps them back, so
	 * ProviderEditorDialog receives remove before salvataggio.
	 */
	constructor(fornitore: Provider, dismiss: () -> Unit, remove: () -> Unit, salvataggio: (Any?) -> Unit, changed: Int):this(1, fornitore, dismiss, salvataggio, remove)
	constructor(icona: ImageVector, riga: String, subtitle: String, trailing: () -> Unit, changed: Int):this(2, icona, trailing, riga, subtitle)
	
	/**
	 * Any classId other than 0 or 1, in practice 2 from the ImageVector constructor, falls through
	 * to MenuCard.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: ComposerImpl, p2: Int) = when(classId){
		0 -> p1.compose { QuickAssignmentDialog(subject as List<it.nordera.model.Client>, onAction, argument as (Any?) -> Unit, otherArgument as (Any?,Any?) -> Unit) }
		1 -> p1.compose { ProviderEditorDialog(subject as Provider, onAction, otherArgument as () -> Unit, argument as (Any?) -> Unit) }
		else -> p1.compose { MenuCard(subject as ImageVector, argument as String, otherArgument as String, onAction) }
	}
}
