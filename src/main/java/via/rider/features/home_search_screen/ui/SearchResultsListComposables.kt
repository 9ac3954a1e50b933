/*
 * Provides stored composable lambdas for items of a lazy results list: two that each draw a
 * SearchResultsSeparator, and one that draws an empty 76dp-tall spacer. Each lambda is a val on
 * the object, so every caller gets the same instance.
 */
package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchResultsListComposables {
    /**
     * Each public lambda only calls a private extension below, which is why it carries the
     * LazyItemScope receiver.
     */
    val firstItemLambda: @Composable LazyItemScope.() -> Unit = {
        firstItem()
    }

    val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
        secondItem()
    }

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        spacerItem()
    }

    @Composable
    private fun LazyItemScope.firstItem() {
        SearchResultsSeparator()
    }

    @Composable
    private fun LazyItemScope.secondItem() {
        SearchResultsSeparator()
    }

    @Composable
    private fun LazyItemScope.spacerItem() {
        Spacer(modifier = Modifier.height(76.dp))
    }
}
