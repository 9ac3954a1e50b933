package com.pelvevan.design_system.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * Function responsible for defining a subcompose layout receives a map of dimensions grouped by ID
 * and passes that map on to the [content] parameter.
 */
@Composable
fun DimensionSubcomposeLayout(
    modifier: Modifier = Modifier,
    contentToMeasure: Map<String, @Composable () -> Unit>,
    content: @Composable (Map<String, IntSize>) -> Unit
) {
    SubcomposeLayout(modifier) { constraints ->
        measureDimensionSubcomposition(contentToMeasure, content, this, constraints)
    }
}

/**
 * Function responsible for receive the subcompose layout map and the subcompose layout,
 * subcomposing the [contentToCompose], measuring the nodes and placing in the position.
 */
private fun measureDimensionSubcomposition(
    contentToMeasure : Map<String, @Composable () -> Unit>,
    contentToCompose :  @Composable (Map<String, IntSize>) -> Unit,
    subcomposeMeasureScope : SubcomposeMeasureScope,
    constraints : Constraints
) : MeasureResult {

    // Sizes are collected before the content is subcomposed, so the content receives the finished
    // map.
    val measuredContent = mutableMapOf<String, IntSize>()

    // Each key becomes a subcompose slot id, so a key must not be "Content", which is the main
    // slot. Minimum sizes are dropped so each piece reports its own size.
    contentToMeasure.forEach { (key, composable) ->
        val placeables = subcomposeMeasureScope.subcompose(key, composable)
            .map { measurable ->
                measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
            }
        // Widths are summed, the height is the one of the last placeable.
        measuredContent[key] = IntSize(
            width = placeables.sumOf { it.width },
            height = placeables.lastOrNull()?.height ?: 0
        )
    }

    // The content is subcomposed after the measuring pass so it can lay out using the measured
    // sizes.
    val contentPlaceable = subcomposeMeasureScope.subcompose("Content") {
        contentToCompose(measuredContent)
    }.map {
        it.measure(constraints)
    }

    // The layout always takes the maximum constraints. All content is stacked at the origin.
    return subcomposeMeasureScope.layout(constraints.maxWidth, constraints.maxHeight) {
        contentPlaceable.onEach { item ->
            item.placeRelative(0,0)
        }
    }
}
