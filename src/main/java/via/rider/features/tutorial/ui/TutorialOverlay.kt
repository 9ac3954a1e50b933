/*
 * Collects the view model's state and draws a centred card over a 60% black scrim only while the
 * state is Showing. The card's dismiss text calls dismissTutorial with the shown tutorial's id.
 */
package via.rider.features.tutorial.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel
import via.rider.features.tutorial.viewmodel.TutorialState
import warwick.uni.R

/**
 * Draws the tutorial that [viewModel] shows: its coach mark (title, body and dismiss button) over
 * the dimmed screen, which takes no touches meanwhile. Nothing while no tutorial shows.
 */
@Composable
fun TutorialOverlay(viewModel: TutorialOverlayViewModel) {
    val state by viewModel.state.collectAsState()
    // The early return emits nothing, so any state other than Showing removes the overlay.
    val tutorial = (state as? TutorialState.Showing)?.tutorial ?: return
    val colors = ViaDesignSystemTheme.colors
    val labels = ViaDesignSystemTheme.labels
    // The empty clickable without indication takes every tap on the scrim, so the screen below
    // gets none and no ripple shows. Tapping the scrim does not dismiss the tutorial.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here. The outer 24dp padding keeps the card off the screen edges,
        // the rounded background is drawn inside it, and the inner 16dp pads the text within the
        // card.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .background(colors.getBackgroundPrimary(), RoundedCornerShape(16.dp))
                .padding(16.dp),
        ) {
            // A null title or body is skipped, but the dismiss text is always drawn.
            tutorial.content.title?.let { BasicText(it, style = labels.bodyLargeMedium().copy(color = colors.getLabelPrimary())) }
            tutorial.content.body?.let { BasicText(it, style = labels.bodyMediumMedium().copy(color = colors.getLabelSecondary())) }
            // Without dismissButtonText the shared OK string is shown.
            BasicText(
                text = tutorial.content.dismissButtonText ?: stringResource(R.string.ok),
                style = labels.bodyLargeMedium().copy(color = colors.getLabelPrimary()),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clickable { viewModel.dismissTutorial(tutorial.id) },
            )
        }
    }
}
