package via.rider.features.home_search_screen.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.home_search_screen.HomeSearchDrawerScreen

class AwaitHomeDrawerPaddingUseCase {
    // Waits for the first positive bottom padding while the home search drawer is shown; null on timeout.
    suspend operator fun invoke(
        drawerFlow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>,
        timeoutMs: Long = 10_000L
    ): Int? {
        return withTimeoutOrNull(timeoutMs) {
            combine(drawerFlow, bottomPaddingPx) { screen, padding ->
                if (screen is HomeSearchDrawerScreen && padding > 0) padding else null
            }.filterNotNull().first()
        }
    }

    /**
     * The named-argument form the launch zone fit uses; same as [invoke] with the default timeout.
     */
    suspend fun awaitBottomPadding(
        drawerFlow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>,
    ): Int? = invoke(drawerFlow = drawerFlow, bottomPaddingPx = bottomPaddingPx)

    /**
     * Empty, but it gives the class a Companion that extension functions can be declared on from
     * outside this file.
     */
    companion object
}
