package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import via.rider.features.home_search_screen.model.SearchDrawerModel

/**
 * The lower part of the search drawer: the separator and, when the model asks for it, the
 * "Set on map" button.
 */
object SearchDrawerContent {

    @Composable
    fun Content(model: SearchDrawerModel, onSetOnMapClick: (() -> Unit)? = null) {
        SearchResultsSeparator()
        if (model.showSetOnMapButton) {
            Box(modifier = Modifier.fillMaxWidth().padding(model.contentPadding)) {
                SetOnMapButton(modifier = Modifier.align(Alignment.Center), onClick = onSetOnMapClick)
            }
        }
    }
}
