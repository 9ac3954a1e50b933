/*
 * Sends vertical scroll deltas and flings from the drawer's content to its swipeable state.
 * Negative deltas reach the drawer before the content does, and whatever the content leaves over
 * goes to the drawer afterwards.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A [NestedScrollConnection] that passes vertical scrolls and flings to the drawer's [SwipeableState]
 */
@OptIn(ExperimentalMaterialApi::class)
class ViaDraggableDrawerNestedScrollConnection(
    private val swipeableState: SwipeableState<ExpandedType>,
    private val scrollState: ScrollState
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val y = available.y
        // performDrag returns the delta the drawer used, which is reported as consumed y, so the
        // content gets only the rest.
        return if (y < 0) swipeableState.performDrag(y).toOffset() else Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ) = swipeableState.performDrag(available.y).toOffset()

    override suspend fun onPreFling(available: Velocity): Velocity {
        // A negative fling goes to the drawer only while the content sits at scroll value 0, and
        // then the whole velocity is claimed.
        return if (available.y < 0 && scrollState.value == 0) {
            swipeableState.performFling(velocity = available.y)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Any velocity left unused by the content is flung into the drawer, in either direction.
        swipeableState.performFling(velocity = available.y)
        return super.onPostFling(consumed, available)
    }
}

private fun Float.toOffset() = Offset(0f, this)
