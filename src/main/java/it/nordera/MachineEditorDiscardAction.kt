/*
 * Runs one of several zero-argument actions chosen by an integer mode, using three untyped slots
 * whose meaning depends on that mode. Modes 0 and 1 pass any held attachment to a callback, clear
 * the attachment state and then dismiss. Every other mode computes a child's rectangle in a
 * responder node's coordinates. Each slot is cast only when invoked, so a slot of the wrong type
 * fails at that point.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.requireLayoutCoordinates
import it.nordera.model.Attachment

internal class MachineEditorDiscardAction(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : () -> Any? {
    // Modes 0 and 1 discard the photo added in the editor and close it without saving.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (mode) {
    0 -> {
                        val addedAttachment = third as MutableState<Attachment?>
                        val onDismiss = first as () -> Unit
                        // The callback runs before the state is cleared. Clearing first would make
                        // let see null and skip the callback.
                        addedAttachment.value?.let(second as (Attachment) -> Unit)
                        addedAttachment.value = null
                        onDismiss()
                    }
    1 -> {
                        val addedAttachment = third as MutableState<Attachment?>
                        val onDismiss = first as () -> Unit
                        addedAttachment.value?.let(second as (Attachment) -> Unit)
                        addedAttachment.value = null
                        onDismiss()
                    }
    else -> bringChildIntoViewLocalRect(
                    first as BringIntoViewResponderNode,
                    second as NodeCoordinator,
                    third as () -> Rect
                )
}
}

// The bounds of a child in the responder's own coordinates, as the foundation's bringChildIntoView
// computes them; null when the child gives no bounds.
private fun bringChildIntoViewLocalRect(node: BringIntoViewResponderNode, child: LayoutCoordinates, bounds: () -> Rect?): Rect? {
    val rect = bounds() ?: return null
    // For example, child bounds (0,0,10,10) with the child's top-left at (5,20) in the responder
    // become (5,20,15,30).
    return rect.translate(node.requireLayoutCoordinates().localBoundingBoxOf(child, false).topLeft)
}
