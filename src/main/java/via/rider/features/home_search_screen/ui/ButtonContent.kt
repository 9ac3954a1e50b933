package via.rider.features.home_search_screen.ui

import androidx.compose.runtime.Composable

/**
 * The map icon and "Set on map" label inside [SetOnMapButton].
 */
@Composable
fun ButtonContent() {
    SetOnMapButtonComposables.buttonLambda()
}
