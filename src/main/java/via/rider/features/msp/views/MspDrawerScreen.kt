/*
 * Renders the MspSelectionViewModel's list state as a Compose column inside a regular drawer
 * screen. The state is collected from the view model, so each new emission recomposes the column,
 * and a null state leaves it empty. The column reports its height and layout coordinates to the
 * drawer through the given callbacks whenever its size or position changes. Tapping an address row
 * calls onItemSelected, which stores the item and sets the state back to null.
 */
package via.rider.features.msp.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.msp.entities.MspListOptionsState
import via.rider.features.msp.viewmodel.MspSelectionViewModel

/**
 * The drawer listing a manual-selection polygon's addresses; picking one hands it to the
 * activity's MspSelectionViewModel. A failure shows its title, description and message.
 */
class MspDrawerScreen : DrawerScreen.Regular() {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this drawer
        // shares its state with other code using that owner.
        val viewModel: MspSelectionViewModel = viewModel()
        val state by viewModel.mspListSelectionState.collectAsState()
        val labels = ViaDesignSystemTheme.labels
        val colors = ViaDesignSystemTheme.colors

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .onSizeChanged { onHeightCallback(it.height) }
                .onGloballyPositioned(onCoordinatesChanged),
        ) {
            // With no state the column draws nothing but still reports its padded, empty height.
            val current = state ?: return@Column
            Text(text = current.title, style = labels.titleBold(), color = colors.getLabelPrimary())
            // A Loading state shows only the title.
            when (current) {
                is MspListOptionsState.MspListOptionsStateLoading -> Unit
                is MspListOptionsState.MspListOptionsStateSuccess -> {
                    current.description?.let {
                        Text(text = it, style = labels.bodyLargeMedium(), color = colors.getLabelSecondary())
                    }
                    // Each row is clickable across the full width; after a tap the state becomes
                    // null and the list empties on the next recomposition.
                    current.mspOptions.forEach { item ->
                        Text(
                            text = item.name,
                            style = labels.bodyLargeMedium(),
                            color = colors.getLabelPrimary(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { viewModel.onItemSelected(item) }
                                .padding(vertical = 12.dp),
                        )
                    }
                }
                is MspListOptionsState.MspListOptionsStateFailure -> {
                    current.description?.let {
                        Text(text = it, style = labels.bodyLargeMedium(), color = colors.getLabelSecondary())
                    }
                    // A failure always shows its message; the description appears only when one
                    // was given.
                    Text(text = current.message, style = labels.bodyLargeMedium(), color = colors.getLabelSecondary())
                }
            }
        }
    }
}
