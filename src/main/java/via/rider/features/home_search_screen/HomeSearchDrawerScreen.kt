package via.rider.features.home_search_screen

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.pelvevan.design_system.atom.ExpandedType
import via.rider.features.common.drawer.DrawerScreen
import via.rider.infra.logging.ViaLogger

/**
 * The home screen's drawer: the pickup and drop-off fields and the search results under them.
 * It opens collapsed or full screen ([initialDrawerState]) and remembers whether the rider
 * expanded it ([isDrawerExpandedState]).
 */
class HomeSearchDrawerScreen(
    val initialDrawerState: ExpandedType = ExpandedType.Collapsed,
) : DrawerScreen.Regular() {

    val logger: ViaLogger = ViaLogger.getLogger(HomeSearchDrawerScreen::class.java)

    /**
     * True while the drawer is expanded to full screen.
     */
    var isDrawerExpandedState: Boolean = initialDrawerState == ExpandedType.FullScreen

    /**
     * True when the drawer was full screen and no longer is.
     */
    fun isExitingFullScreen(previousCurrentState: ExpandedType?, currentState: ExpandedType?): Boolean =
        previousCurrentState == ExpandedType.FullScreen && currentState != ExpandedType.FullScreen

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        MeasureHeightBeforeRender(onHeightCallback) {
            Box(modifier = Modifier.onGloballyPositioned(onCoordinatesChanged)) {
                HomeSearchDrawerComposables.screenLambda()
            }
        }
    }
}
