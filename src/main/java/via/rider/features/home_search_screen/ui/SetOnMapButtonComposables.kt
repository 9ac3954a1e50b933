/*
 * Provides one stored composable lambda that draws a horizontal row with a map icon followed by
 * the set_on_map text label. Every padding value, the icon tint, the label colour and the label
 * style are read from ViaDesignSystemTheme each time the lambda composes.
 */
package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.PlexIcon
import warwick.uni.R

object SetOnMapButtonComposables {
    /**
     * Start and end padding come from the horizontalPadding function, while top and bottom both
     * use the verticalPadding property.
     */
    val buttonLambda: @Composable () -> Unit = {
        val dimensions = ViaDesignSystemTheme.dimensions
        val colors = ViaDesignSystemTheme.colors
        val labels = ViaDesignSystemTheme.labels

        Row(
            modifier =
                Modifier.padding(
                    start = dimensions.horizontalPadding(),
                    top = dimensions.verticalPadding,
                    end = dimensions.horizontalPadding(),
                    bottom = dimensions.verticalPadding,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has its own iconPadding, which is separate from the row padding.
            PlexIcon.resourceIcon(
                resId = R.drawable.ic_map,
                modifier = Modifier.padding(dimensions.iconPadding()),
                color = colors.iconTint(),
            )

            // The gap to the icon is only a start padding of iconTextSpacing. The style is the
            // buttonLabel style with just its colour replaced by labelText through copy, so the
            // other text settings stay those of buttonLabel.
            Text(
                text = stringResource(R.string.set_on_map),
                modifier = Modifier.padding(start = dimensions.iconTextSpacing()),
                style = labels.buttonLabel().copy(color = colors.labelText()),
            )
        }
    }
}
