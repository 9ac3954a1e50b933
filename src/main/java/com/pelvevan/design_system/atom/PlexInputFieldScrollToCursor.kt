/*
 * Animates the scroll position to the cursor's left edge in whole pixels; a null rect changes
 * nothing.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Rect

internal suspend fun scrollToCursor(cursorRect: Rect?, scrollState: ScrollState) {
    if (cursorRect != null) {
        scrollState.animateScrollTo(cursorRect.left.toInt())
    }
}
