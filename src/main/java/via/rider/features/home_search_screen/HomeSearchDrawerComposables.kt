/*
 * Exposes the home search drawer's screen and its content as composable lambda values, so callers
 * can pass them around without reaching the private composables behind them.
 */
package via.rider.features.home_search_screen

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import via.rider.features.home_search_screen.model.SearchModelDefaults
import via.rider.features.home_search_screen.ui.SearchDrawerContent
import via.rider.features.home_search_screen.viewmodel.HomeSearchViewModel

object HomeSearchDrawerComposables {
    val screenLambda: @Composable () -> Unit = {
        DrawerScreen()
    }

    val contentLambda: @Composable () -> Unit = {
        DrawerContent()
    }

    @Composable
    private fun DrawerScreen() {
        HomeSearchDrawer()
    }

    @Composable
    private fun DrawerContent() {
        // hiltViewModel takes the instance from the nearest ViewModelStoreOwner, so recompositions
        // reuse the same view model.
        val homeSearchViewModel: HomeSearchViewModel = hiltViewModel()
        // Content always starts from the default model, and only the set-on-map click is wired to
        // the view model.
        SearchDrawerContent.Content(SearchModelDefaults.defaultModel(), onSetOnMapClick = homeSearchViewModel::onSetOnMapClick)
    }
}
