/*
 * Once the home screen is ready, this moves accessibility focus to the menu button. The public
 * entry point checks its preconditions and launches the work in the activity's lifecycle scope.
 * The internal suspend function does the ordering: it waits for the first visible drawer screen,
 * then for home-sheet readiness, then focuses. The activity checks are passed in as lambdas.
 */
package via.rider.features.common.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import via.rider.activities.MapActivity
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.home_search_screen.usecase.AwaitHomeSheetReadyUseCase
import warwick.uni.R

/**
 * Moves accessibility focus to the menu button once the initial home screen is ready.
 */
class InitialMenuFocusHelper(
    private val drawerRouter: DrawerRouter,
    private val isAccessibilityEnabledUseCase: IsAccessibilityEnabledUseCase,
    private val awaitHomeSheetReadyUseCase: AwaitHomeSheetReadyUseCase,
) {
    /**
     * Focuses the menu button once the initial home sheet state has been resolved,
     * if accessibility is enabled.
     */
    fun focusMenuButtonOnceHomeIsShown(
        activity: MapActivity,
        bottomPaddingPx: Flow<Int>?,
        searchResultFlow: Flow<HomeSearchResult>?,
    ) {
        // Nothing is launched when accessibility is off or either flow is missing, because the
        // readiness wait needs both flows.
        if (
            !isAccessibilityEnabledUseCase() ||
            bottomPaddingPx == null ||
            searchResultFlow == null
        ) {
            return
        }

        activity.lifecycleScope.launch {
            // focusMenuButton returns false when the view is absent, detached or not VISIBLE.
            // Otherwise it returns what performAccessibilityAction reports.
            focusMenuButtonOnceInitialHomeIsReady(
                bottomPaddingPx = bottomPaddingPx,
                searchResultFlow = searchResultFlow,
                isActivityStarted = {
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                },
                focusMenuButton = {
                    activity.findViewById<View?>(R.id.ivActionMenuDrawer)?.let { actionView ->
                        actionView.isAttachedToWindow &&
                            actionView.visibility == View.VISIBLE &&
                            actionView.performAccessibilityAction(
                                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                null,
                            )
                    } ?: false
                },
            )
        }
    }

    /**
     * Returns true only when the focus action was performed and reported success; every early exit
     * returns false.
     */
    internal suspend fun focusMenuButtonOnceInitialHomeIsReady(
        bottomPaddingPx: Flow<Int>,
        searchResultFlow: Flow<HomeSearchResult>,
        isActivityStarted: () -> Boolean,
        focusMenuButton: () -> Boolean,
    ): Boolean {
        // first suspends until a non-Hidden screen is emitted, so a Hidden starting state is
        // skipped instead of ending the wait.
        val currentScreen =
            drawerRouter.drawerScreen.first { screen ->
                screen !is DrawerScreen.Hidden
            }
        // If the first shown screen is anything other than home search, focus is left alone.
        if (currentScreen !is HomeSearchDrawerScreen) {
            return false
        }

        val isHomeReady = awaitHomeSheetReadyUseCase(
            drawerFlow = drawerRouter.drawerScreen,
            bottomPaddingPx = bottomPaddingPx,
            searchResultFlow = searchResultFlow,
        )
        // The started state is checked after the wait because the activity may have dropped below
        // STARTED while suspended.
        if (!isHomeReady || !isActivityStarted()) {
            return false
        }

        return focusMenuButton()
    }
}
