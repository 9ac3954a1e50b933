/*
 * Builds the default LineColor by mapping the design system theme's default line color, so it can
 * only be called during composition.
 */
package via.rider.features.proposal.model

import androidx.compose.runtime.Composable
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.proposal.mapper.LineColorMapper

@Composable
public fun defaultLineColor(): LineColor {
    val lineColorMapper: LineColorMapper = LineColorMapper

    return lineColorMapper
        .toLineColorModel(
            ViaDesignSystemTheme.colors.lineDefault,
        )
}
