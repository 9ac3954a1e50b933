/*
 * Pointer input handler with an empty body, so it neither reads nor consumes pointer events.
 */
package com.pelvevan.design_system.atom

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object NoOpPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // No-op
    }
}
