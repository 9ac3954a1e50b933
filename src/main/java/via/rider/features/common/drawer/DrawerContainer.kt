package via.rider.features.common.drawer

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.ViaTheme
import via.rider.features.booking_flow.usecases.BookingFlowUseCase
import via.rider.features.common.use_case.AddressUseCase

/**
 * The view that hosts the drawer: it draws the drawer router's current screen at the bottom of the
 * screen (a regular screen with its floating modal, header, content and footer, or a modal), the
 * router's announcement above it, and what its host puts above the drawer or over the whole
 * screen. Its use cases are injected by DrawerInjector when the view is created (see
 * BaseDrawerContainer.inject()).
 */
class DrawerContainer : BaseDrawerContainer {
    lateinit var commonUseCase: AddressUseCase

    lateinit var bookingFlowUseCase: BookingFlowUseCase

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val composeView = ComposeView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /**
     * Draws [router]'s screens from now on, with [aboveDrawer] between the announcement and the
     * drawer and [overlay] over the whole screen. [onDrawerHeight] hears the height in pixels of
     * all that is drawn at the bottom whenever it changes.
     */
    fun show(
        router: DrawerRouter,
        onDrawerHeight: (Int) -> Unit,
        aboveDrawer: @Composable () -> Unit,
        overlay: @Composable () -> Unit,
    ) {
        composeView.setContent {
            ViaTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .onSizeChanged { onDrawerHeight(it.height) },
                    ) {
                        val announcement by router.getAnnouncement().collectAsState()
                        announcement?.Content(dismiss = router::clearAnnouncement)
                        aboveDrawer()
                        Drawer(router)
                    }
                    overlay()
                }
            }
        }
    }

    @Composable
    private fun Drawer(router: DrawerRouter) {
        val screen by router.getDrawerScreen().collectAsState()
        val colors = ViaDesignSystemTheme.colors
        when (val current = screen) {
            is DrawerScreen.Regular -> {
                current.FloatingModal()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.getBackgroundPrimary(), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                ) {
                    current.headerContent()?.invoke()
                    current.WithScope { interactionSource ->
                        current.content(onHeightCallback = {}, onCoordinatesChanged = {}, interactionSource = interactionSource)
                    }
                    current.Footer()
                }
            }
            is DrawerScreen.Modal -> current.WithScope {
                val background = when (current.background) {
                    DrawerScreen.Modal.Background.PRIMARY -> colors.getBackgroundPrimary()
                    DrawerScreen.Modal.Background.SECONDARY -> colors.getBackgroundSecondary()
                }
                Column(modifier = Modifier.fillMaxWidth().background(background, current.shape)) {
                    current.headerContent()?.invoke()
                    current.content()
                    current.Footer()
                }
            }
            else -> Unit
        }
    }
}
