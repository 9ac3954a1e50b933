/*
 * Lets an optional swipeable drawer share scroll and fling with a nested list. While the drawer is
 * collapsed, upward scroll moves the drawer before the list. Any scroll or fling the list leaves
 * unused then goes to the drawer. With a null state, nothing is consumed.
 */
package com.pelvevan.design_system.atom

import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class DrawerLazyListNestedScrollConnection(
    private val swipeableState: SwipeableState<ExpandedType>?
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Negative y is an upward drag, and performDrag returns how much of it the drawer used, so
        // the list receives only the rest.
        if(available.y < 0 && swipeableState?.currentValue == ExpandedType.Collapsed) {
            val delta = swipeableState.performDrag(available.y)
            return Offset(0f, delta)
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        swipeableState ?: return Offset.Zero
        val delta = swipeableState.performDrag(available.y)
        return Offset(0f, delta)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        swipeableState?.performFling(available.y)
        // Returning all of available marks the leftover velocity as consumed, so parent scroll
        // handlers receive none of it.
        return available
    }

}
