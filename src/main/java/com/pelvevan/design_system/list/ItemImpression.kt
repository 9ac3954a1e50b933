/*
 * Reports when a list item with a given key is laid out inside a LazyList's visible window, by
 * watching the list's layout info and firing a callback once it appears.
 */
package com.pelvevan.design_system.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun ItemImpression(
    key: Any,
    lazyListState: LazyListState,
    onItemViewed: () -> Unit,
) {
    // derivedStateOf re-reads layoutInfo on each scroll but triggers recomposition only when the
    // Boolean result flips. Changing key or state rebuilds it.
    val isViewed by remember(key, lazyListState) {
        derivedStateOf {
            isItemVisible(
                state = lazyListState,
                key = key,
            )
        }
    }

    if (isViewed) {
        // With the Unit key the callback runs once each time the item becomes visible. Scrolling
        // away and back fires it again.
        LaunchedEffect(Unit) {
            onItemViewed()
        }
    }
}

private fun isItemVisible(
    state: LazyListState,
    key: Any
): Boolean {
    val viewport = state.layoutInfo
    if (viewport.visibleItemsInfo.isEmpty()) return false


    return viewport.visibleItemsInfo.any { item ->
        item.key == key
    }
}
