package it.nordera

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// Swallows every pointer event so nothing underneath receives touches.
private suspend fun PointerInputScope.consumePointerChanges() {
    awaitPointerEventScope {
        // Never returns on its own; it loops until the pointer input scope is cancelled.
        while (true) { awaitPointerEvent(PointerEventPass.Main).changes.forEach { it.consume() } }
    }
}
