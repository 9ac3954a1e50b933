package via.rider.features.home_search_screen

import androidx.compose.runtime.Composable
import via.rider.features.home_search_screen.model.SearchModelDefaults
import via.rider.features.home_search_screen.ui.SearchDrawerContent

/**
 * Both lambdas are built once with the object, so callers always get the same instances.
 * contentLambda always uses the default search model.
 */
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
        SearchDrawerContent.Content(SearchModelDefaults.defaultModel())
    }
}
