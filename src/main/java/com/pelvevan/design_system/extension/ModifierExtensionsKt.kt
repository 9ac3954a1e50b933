package com.pelvevan.design_system.extension

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Used for adding or not some modifiers.
 *
 * @param condition used for defining if should add the modifier.
 * @param modifier the modifier to be added.
 *
 * @return resulting modifier with or without the modifier.
 */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) this.then(Modifier.modifier()) else this

/**
 * Draws a fading effect on the edges when a scrollable component has content
 * that overflows its container. The fade appears only on the edges that have
 * hidden content and disappears when the component is fully scrolled to that edge.
 *
 * @param scrollState The [ScrollState] of the scrollable component, required to
 * detect overflow and scroll position.
 * @param fadePercent The fraction of the edge to fade (e.g. 0.15f = 15% of the
 * dimension). Defaults to 0.15f. Applies to both horizontal and vertical orientations.
 * @param fadeColor The color used for the fade gradient. Defaults to [Color.White].
 * This should be set to match the background of the parent.
 * @param isHorizontal Set this parameter to the orientation of the scrollable component, if false
 * it's treated as vertical. Defaults to true.
 *
 * @return the modifier with the [Modifier.drawWithContent] added.
 */
fun Modifier.fadingEdges(
    scrollState: ScrollState,
    fadePercent: Float = 0.15f,
    fadeColor: Color = Color.White,
    isHorizontal : Boolean = true
): Modifier = this.drawWithContent {

    // Local helper that draws the children and then the fade rectangles on top of them.
    fun drawFadeMask(fadeColor : Color, scrollState : ScrollState,isHorizontal : Boolean,fadePercent : Float,drawScope : ContentDrawScope) {
        // Content must be drawn first so the fade rectangles cover its edges; drawWithContent
        // shows nothing that is not drawn here.
        drawScope.drawContent()

        // The gradient runs from fadeColor at the outer edge toward Color.Unspecified inward. The
        // right and bottom fades reverse this list so fadeColor stays at the outer edge.
        val colors = listOf(fadeColor, Color.Unspecified)

        // A maxValue of 0 means the content fits, so no fade is drawn. This check also keeps the
        // division below from dividing by zero.
        if (scrollState.maxValue != 0) {
            // For example, 150 of a maxValue of 300 gives 0.5, so both fades show. At 0 only the
            // end fade shows, and at 1 only the start fade shows.
            val scrollProgress = scrollState.value.toFloat() / scrollState.maxValue

            if(isHorizontal){
                // Left fade
                if (scrollProgress > 0f) {
                    // For example, a width of 400px with the default 0.15 gives a 60px fade.
                    val fadeWidth = drawScope.size.width * fadePercent
                    drawScope.drawRect(
                        brush = Brush.horizontalGradient(
                            colors = colors,
                            startX = 0f,
                            endX = fadeWidth
                        )
                    )
                }

                // Right fade
                if (scrollProgress < 1f) {
                    // With a width of 400px and 0.15, the fade spans from 340px to 400px.
                    val fadeStart = drawScope.size.width - drawScope.size.width * fadePercent
                    drawScope.drawRect(
                        brush = Brush.horizontalGradient(
                            colors = colors.asReversed(),
                            startX = fadeStart,
                            endX = drawScope.size.width
                        )
                    )
                }
            }else{
                // Top fade
                if (scrollProgress > 0f) {
                    val fadeHeight = drawScope.size.height * fadePercent
                    drawScope.drawRect(
                        brush = Brush.verticalGradient(
                            colors = colors,
                            startY = 0f,
                            endY = fadeHeight
                        )
                    )
                }

                // Bottom fade
                if (scrollProgress < 1f) {
                    val fadeStart = drawScope.size.height - drawScope.size.height * fadePercent
                    drawScope.drawRect(
                        brush = Brush.verticalGradient(
                            colors = colors.asReversed(),
                            startY = fadeStart,
                            endY = drawScope.size.height
                        )
                    )
                }
            }
        }
    }
    // The receiver ContentDrawScope is passed so the helper can draw the content and the
    // rectangles.
    drawFadeMask(fadeColor,scrollState,isHorizontal,fadePercent,this)
}
