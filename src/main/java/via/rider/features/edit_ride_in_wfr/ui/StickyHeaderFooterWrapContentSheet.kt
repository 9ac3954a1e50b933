package via.rider.features.edit_ride_in_wfr.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * A simple Layout composable that positions header at the top, footer at the bottom,
 * and content in the middle. Content expands as needed (wrap-content behavior).
 * Uses SubcomposeLayout to measure header and footer before the content.
 */
@Composable
fun StickyHeaderFooterWrapContentSheet(
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // SubcomposeLayout lets header and footer be composed and measured before content, so
    // content's height limit can depend on their sizes.
    SubcomposeLayout { constraints ->
        measureStickyHeaderFooterLayout(
            header = header,
            footer = footer,
            content = content,
            subcomposeScope = this,
            constraints = constraints
        )
    }
}

private fun measureStickyHeaderFooterLayout(
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
    subcomposeScope: SubcomposeMeasureScope,
    constraints: Constraints
): MeasureResult {
    // Remove minHeight constraint for wrap-content behavior
    val childConstraints = constraints.copy(minHeight = 0)
    
    // Subcompose the header to measure it
    val headerMeasurables = subcomposeScope.subcompose("header") {
        header()
    }
    // Each slot must emit at least one layout node, because first() throws on an empty list. Any
    // further root nodes of a slot are neither measured nor placed.
    val headerPlaceable = headerMeasurables.first().measure(childConstraints)
    val headerHeight = headerPlaceable.height

    // Subcompose the footer to measure it
    val footerMeasurables = subcomposeScope.subcompose("footer") {
        footer()
    }
    val footerPlaceable = footerMeasurables.first().measure(childConstraints)
    val footerHeight = footerPlaceable.height

    // Calculate available height for content
    val contentMaxHeight = (constraints.maxHeight - headerHeight - footerHeight).coerceAtLeast(0)

    // Subcompose the content third
    val contentMeasurables = subcomposeScope.subcompose("content") {
        content()
    }
    // Content can expand but is constrained by available space
    val contentPlaceable = contentMeasurables.first().measure(
        childConstraints.copy(maxHeight = contentMaxHeight)
    )
    val contentHeight = contentPlaceable.height

    // Calculate total height (header + content + footer)
    val totalHeight = headerHeight + contentHeight + footerHeight

    // Lay out the components: header at top, content in middle, footer at bottom
    return subcomposeScope.layout(constraints.maxWidth, totalHeight) {
        placeStickyHeaderFooterLayout(
            contentPlaceable = contentPlaceable,
            headerHeight = headerHeight,
            headerPlaceable = headerPlaceable,
            footerPlaceable = footerPlaceable,
            contentHeight = contentHeight,
            scope = this
        )
    }
}

private fun placeStickyHeaderFooterLayout(
    contentPlaceable: Placeable,
    headerHeight: Int,
    headerPlaceable: Placeable,
    footerPlaceable: Placeable,
    contentHeight: Int,
    scope: Placeable.PlacementScope
) {
    // The footer sits directly under the content. Since the layout height is exactly the sum of
    // the three, that is also the bottom edge.
    with(scope) {
        // Place main content in the middle
        contentPlaceable.place(0, headerHeight)
        // Place header at the top
        headerPlaceable.place(0, 0)
        // Place footer at the bottom
        footerPlaceable.place(0, headerHeight + contentHeight)
    }
}
