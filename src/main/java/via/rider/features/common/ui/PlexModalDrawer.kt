/*
 * Shows a drawer pinned to the bottom over a full-screen tinted scrim and decides, for each touch,
 * whether the scrim consumes it. The drawer surface records its layout coordinates each time it is
 * placed. The scrim's touch filter reads those coordinates to compare the touch height with the
 * surface's top edge in window space. Touches at or above that edge are consumed; the rest are
 * passed on.
 */
package via.rider.features.common.ui

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.PlexDrawerDefaults

/**
 * The surface stacks the optional top content, the drawer content and the optional bottom content
 * in that order, centred horizontally.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PlexModalDrawer(
    modifier: Modifier = Modifier,
    bottomContent: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
    drawerContent: @Composable ColumnScope.() -> Unit,
    backgroundColor: Color = ViaDesignSystemTheme.colors.surface(),
    shape: RoundedCornerShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
    ),
) {
    // Last known layout of the drawer surface; touches above it are consumed by the scrim.
    var drawerContentSize: LayoutCoordinates? = null

    // Arrangement.Bottom pushes the surface to the bottom of the screen and leaves the scrim
    // visible above it.
    Column(
        Modifier
            .fillMaxSize()
            .background(ViaDesignSystemTheme.colors.scrim().copy(alpha = 0.25f))
            .pointerInteropFilter { motionEvent: MotionEvent ->
                isTouchAboveContent(drawerContentSize, motionEvent)
            },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier styles the surface, not the scrim.
        Surface(
            modifier =
                modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { drawerContentSize = it },
            shape = shape,
            color = backgroundColor,
            contentColor = Color.Unspecified,
            border = null,
            elevation = PlexDrawerDefaults.drawerElevation,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                topContent?.invoke()
                drawerContent.invoke(this@Column)
                bottomContent?.invoke()
            }
        }
    }
}

/**
 * Returns false until the surface has been placed and while it is detached, so touches pass
 * through before the first layout.
 */
private fun isTouchAboveContent(
    drawerContentSize: LayoutCoordinates?,
    motionEvent: MotionEvent,
): Boolean =
    if (drawerContentSize.isNullOrNotAttached()) {
        false
    } else {
        // Maps the event position into window space through the surface's parent coordinates,
        // falling back to the raw y when there is no parent.
        val touchY =
            drawerContentSize?.parentLayoutCoordinates
                ?.localToWindow(Offset(motionEvent.x, motionEvent.y))?.y ?: motionEvent.y
        val topOfTheDrawer =
            drawerContentSize?.positionInWindow()?.y ?: 0f
        // A touch level with the top counts as above it: with the surface top at y=1200, a touch
        // at 1200 is consumed and one at 1201 is not.
        touchY <= topOfTheDrawer
    }

private fun LayoutCoordinates?.isNullOrNotAttached(): Boolean =
    !(this?.isAttached ?: false)
