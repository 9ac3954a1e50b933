/*
 * Draws a rounded border on any chosen set of a composable's four edges, on top of the
 * composable's own content. The public modifier only adds a drawWithContent block that passes its
 * scope to the private drawer. The drawer converts the Dp inputs to pixels once. It paints the top
 * and bottom edges with both of their corner arcs, and the left and right edges as straight lines
 * that stop at those arcs only when the matching edge is drawn.
 */
package via.rider.features.common.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

fun Modifier.partialBorder(
    strokeWidth: Dp,
    color: Color,
    cornerRadius: Dp,
    sides: Set<Side>,
) = this
    .then(
        Modifier.drawWithContent {
            drawPartialBorder(
                strokeWidth,
                cornerRadius,
                sides,
                color,
                this,
            )
        },
    )

private fun drawPartialBorder(
    strokeWidth: Dp,
    cornerRadius: Dp,
    sides: Set<Side>,
    color: Color,
    contentDrawScope: ContentDrawScope,
) {
    // Content is drawn first; drawing it after the strokes would cover the border.
    contentDrawScope.drawContent()

    val stroke = contentDrawScope.run {
        strokeWidth.toPx()
    }

    // Each stroke is centred half its width inside the edge, so its outer side lands on the bounds
    // instead of spilling past them.
    val halfStroke = stroke / 2

    val radius = contentDrawScope.run {
        cornerRadius.toPx()
    }

    val diameter = radius * 2

    val width = contentDrawScope.size.width
    val height = contentDrawScope.size.height

    // Shrinking the oval by one stroke and offsetting it by halfStroke makes the arc ends meet the
    // straight lines. With a 2px stroke and 8px radius, the 14 by 14 oval at (1,1) has its top
    // point at x=8 and its left point at y=8, where the top and left lines start.
    val ovalSize = Size(diameter - stroke, diameter - stroke)

    // Arc angles run clockwise from the positive x axis, so 180 to 270 degrees is the top-left
    // corner and 270 to 360 is the top-right.
    if (sides.contains(Side.TOP)) {
        // Top left
        contentDrawScope.drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(halfStroke, halfStroke),
            size = ovalSize,
            style = Stroke(width = stroke),
        )

        // Top
        contentDrawScope.drawLine(
            color,
            start = Offset(radius, halfStroke),
            end = Offset(width - radius, halfStroke),
            strokeWidth = stroke,
        )

        // Top right
        contentDrawScope.drawArc(
            color = color,
            startAngle = 270f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(width - diameter + halfStroke, halfStroke),
            size = ovalSize,
            style = Stroke(width = stroke),
        )
    }

    if (sides.contains(Side.BOTTOM)) {
        // Bottom right
        contentDrawScope.drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(width - diameter + halfStroke, height - diameter + halfStroke),
            size = ovalSize,
            style = Stroke(width = stroke),
        )

        // Bottom
        contentDrawScope.drawLine(
            color,
            start = Offset(radius, height - halfStroke),
            end = Offset(width - radius, height - halfStroke),
            strokeWidth = stroke,
        )

        // Bottom left
        contentDrawScope.drawArc(
            color = color,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(halfStroke, height - diameter + halfStroke),
            size = ovalSize,
            style = Stroke(width = stroke),
        )
    }

    if (sides.contains(Side.LEFT)) {
        // Without a top edge there is no arc to meet, so the line starts at y=0; likewise it runs
        // to full height when the bottom edge is absent.
        val top = if (sides.contains(Side.TOP)) radius else 0f
        val bottom = if (sides.contains(Side.BOTTOM)) height - radius else height

        // Left
        contentDrawScope.drawLine(
            color,
            start = Offset(halfStroke, top),
            end = Offset(halfStroke, bottom),
            strokeWidth = stroke,
        )
    }

    if (sides.contains(Side.RIGHT)) {
        val top = if (sides.contains(Side.TOP)) radius else 0f
        val bottom = if (sides.contains(Side.BOTTOM)) height - radius else height

        // Right
        contentDrawScope.drawLine(
            color,
            start = Offset(width - halfStroke, top),
            end = Offset(width - halfStroke, bottom),
            strokeWidth = stroke,
        )
    }
}
