package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.util.AnalyticsPrefixes

/**
 * Set on Map button composable.
 *
 * A floating button for choosing a location on the map.
 *
 * @param modifier Modifier for customization
 * @param onClick Optional click callback triggered when button is tapped
 */
@Composable
fun SetOnMapButton(modifier: Modifier, onClick: (() -> Unit)? = null) {
    // The wrapping lambda turns a null onClick into a no-op, but the button still renders and
    // accepts taps. testTagsAsResourceId exposes the prefixed tag as a resource id for UI tests.
    FloatingActionButton(
        onClick = { onClick?.invoke() },
        modifier =
            modifier
                .wrapContentWidth()
                .clip(RoundedCornerShape(ViaDesignSystemTheme.dimensions.cornerRadius))
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                .testTag(AnalyticsPrefixes.addPrefix("setOnMapButtonId")),
        backgroundColor = ViaDesignSystemTheme.colors.primary,
        content = { ButtonContent() }
    )
}
