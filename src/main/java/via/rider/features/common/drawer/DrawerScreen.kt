/*
 * Defines the three kinds of drawer state the router can hold: Hidden, Regular drawer screens that
 * report height and layout coordinates, and Modal screens with their own background and shape.
 * Subclasses supply content and may override the header, footer and wrapping hooks, whose defaults
 * render nothing extra or pass content straight through.
 */
package via.rider.features.common.drawer

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp

sealed class DrawerScreen {

    /**
     * Open so that subclasses of Hidden also count as hidden in the router's visibility checks.
     */
    open class Hidden : DrawerScreen()

    abstract class Regular : DrawerScreen() {
        @Composable
        abstract fun content(
            onHeightCallback: (Int) -> Unit,
            onCoordinatesChanged: (LayoutCoordinates) -> Unit,
            interactionSource: MutableInteractionSource
        )

        @Composable
        open fun FloatingModal() {
        }

        open fun headerContent(): (@Composable () -> Unit)? = null

        @Composable
        open fun Footer() {
        }

        /**
         * The default renders the content directly and never calls onHeightCallback; only
         * subclasses that override it report a height here.
         */
        @Composable
        open fun MeasureHeightBeforeRender(
            onHeightCallback: (Int) -> Unit,
            content: @Composable () -> Unit
        ) {
            content()
        }

        @Composable
        open fun WithScope(
            content: @Composable (MutableInteractionSource) -> Unit
        ) {
            // The source is remembered, so the same instance survives recomposition and is passed
            // to the content.
            content(rememberInteractionSource())
        }

        @Composable
        protected fun rememberInteractionSource(): MutableInteractionSource {
            return remember {
                MutableInteractionSource()
            }
        }
    }

    abstract class Modal : DrawerScreen() {
        enum class Background {
            PRIMARY, SECONDARY
        }

        @Composable
        abstract fun content()

        /**
         * Defaults to the primary background with square top corners, since both corner radii are
         * 0 dp.
         */
        open val background = Background.PRIMARY

        open val shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)

        open fun headerContent(): (@Composable () -> Unit)? = null

        @Composable
        open fun Footer() {
        }

        @Composable
        open fun WithScope(
            content: @Composable () -> Unit
        ) {
            content()
        }
    }
}
