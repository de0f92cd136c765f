/*
 * Builds the items of a LazyColumn for one of two screens chosen by classId. One is a client
 * detail: header, action buttons, a prebuilt item, an add-machine button, an empty-state item when
 * there are no machines, and one item per machine. The other is a standards list: header, a
 * prebuilt item, an add button, a no-match message, and one item per visible standard. The
 * constructors pack their arguments into shared slots in different orders, and invoke casts them
 * back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.Client

/**
 * Fills a LazyColumn either with a client's header items and machines or with the standards list,
 * depending on which constructor was used.
 */
internal class LazyColumnContentLambda private constructor(private val classId: Int, private val subject: Any?, private val onHeader: () -> Unit, private val onSection: () -> Unit, private val sectionArgument: Any?, private val listArgument: Any?, private val footerArgument: Any?, private val onItem: (Any?) -> Unit): (LazyListIntervalContent) -> Unit{
	/**
	 * onBack becomes onHeader, onEditClient becomes onSection, onAttachments becomes
	 * sectionArgument, onExportExcel becomes listArgument, and onAddMachine becomes
	 * footerArgument.
	 */
	constructor(client: Client, onBack: () -> Unit, onEditClient: () -> Unit, onAttachments: () -> Unit, onExportExcel: () -> Unit, onAddMachine: () -> Unit, onMachine: (Any?) -> Unit):this(0, client, onBack, onEditClient, onAttachments, onExportExcel, onAddMachine, onMachine)
	/**
	 * Here sectionArgument holds the selection state, listArgument the visible standards, and
	 * footerArgument the per-item state.
	 */
	constructor(standards: List<*>, selectionState: MutableState<*>, onHeader: () -> Unit, visibleStandards: State<*>, onSection: () -> Unit, onItem: (Any?) -> Unit, itemState: MutableState<*>):this(1, standards, onHeader, onSection, selectionState, visibleStandards, itemState, onItem)
	
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: LazyListIntervalContent) {
		when(classId){
			0 -> {
				val client = subject as Client
				p1.item(content = clientDetailHeader(onHeader, client))
				val actions: @Composable LazyItemScope.() -> Unit = { ClientDetailActionsContent(onSection, sectionArgument as () -> Unit, listArgument as () -> Unit, client) }
				p1.item(content = actions)
				p1.item(content = `lambda-28`)
				val addMachine: @Composable LazyItemScope.() -> Unit = {
					Button(onClick = footerArgument as () -> Unit, modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("add_machine"),
						content = `lambda-29`)
				}
				p1.item(content = addMachine)
				
				val machines = client.machines
				// The empty-state item comes after the add button; the items call below still runs
				// with count 0 and adds nothing.
				if (machines.isEmpty()) {
					p1.item(content = `lambda-30`)
				}
				
				val count: Int = machines.size
				// Keys are machine ids, so Compose keeps an item's state with its machine when the
				// list changes order; LazyColumn requires these ids to be unique.
				val key: ((Int) -> Any)? = { index -> machines[index].id }
				val contentType: (Int) -> Any? = { null }
				val objects = ClientDetailItemContent(machines, onItem, 0)
				p1.items(count, key, contentType, objects)
			}
			else -> {
				val state = sectionArgument as MutableState<*>
				val visible = listArgument as State<*>
				p1.item(content = ComposableLambdaImpl(1955883564, true, StandardsScreenHeaderLambda(state, onHeader, visible, 0)).slot())
				p1.item(content = `ComposableSingletons$MainActivityKt`.lambda_144.slot())
				val addStandard: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { AddStandardButton(onSection) }
				p1.item(content = addStandard)
				// Shown when standards exist but none of them is currently visible.
				if (!(subject as List<*>).isEmpty() && (visible.value as List<*>).isEmpty()) {
					// Puts the current value of the selection state inside curly quotes in the
					// message.
					p1.item { EmptyState("Nessuna norma corrisponde a \u201c${state.value}\u201d.") }
				}
				
				// The list is read once and captured, so count, keys and item content all refer to
				// the same snapshot.
				val visibleStandards = visible.value as List<it.nordera.model.SafetyStandard>
				val count = visibleStandards.size
				val key: ((Int) -> Any)? = { index -> visibleStandards[index].id }
				val contentType: (Int) -> Any? = { null }
				val objects = StandardsItemContent(visibleStandards, onItem, footerArgument as MutableState<*>, 0)
				// Unlike the client branch, item content here is a lambda that forwards each index
				// to objects.
				p1.items(count, key, contentType) { index -> with(objects) { invoke(index) } }
			}
		}
	}
}

