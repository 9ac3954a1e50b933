package com.pelvevan.design_system.helpers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.pelvevan.design_system.ColorPalette2
import kotlin.math.max
import kotlin.math.min

/**
 * Contrast helpers based on the relative luminance of Compose colors.
 */
object ColorContrastUtils {

    /**
     * Calculates the contrast ratio between two colors, following the
     * formula: (L1 + 0.05) / (L2 + 0.05)
     *
     * @param color1 one of the colors for comparison.
     * @param color2 another color for comparison.
     *
     * @return the contrast ratio between the two colors.
     */
    private fun contrastRatio(color1: Color, color2: Color): Double {
        // Luminance lies between 0 and 1.
        val firstColorLuminance = color1.luminance()
        val secondColorLuminance = color2.luminance()
        // Dividing the larger luminance by the smaller makes argument order irrelevant. Results
        // range from 1 for equal colors to 21 for black against white (1.05 / 0.05).
        return (max(secondColorLuminance, firstColorLuminance) + 0.05) /
                (min(secondColorLuminance, firstColorLuminance) + 0.05)
    }

    /**
     * Function responsible for assuring a good contrast between the background and foreground.
     *
     * @param backgroundColor used as background.
     * @param contentColor used as content color and that should have good contrast from the [backgroundColor].
     * @param minimumContrast the minimum accepted contrast value, by default 4.5.
     *
     * @return a color that is better for the contrast in the color received + the background color.
     */
    fun ensureContrast(
        backgroundColor: Color,
        contentColor: Color,
        minimumContrast: Double = 4.5
    ): Color {
        val ratio = contrastRatio(backgroundColor, contentColor)
        return if (ratio >= minimumContrast) {
            contentColor
        } else {
            // When contentColor falls short, black or white is returned, and black wins ties. The
            // better of the two always scores at least about 4.58, so the default 4.5 is met. A
            // higher minimumContrast may still not be met.
            val ratioWithBlack = contrastRatio(backgroundColor, Color.Black)
            val ratioWithWhite = contrastRatio(backgroundColor, Color.White)

            if (ratioWithBlack >= ratioWithWhite) Color.Black else Color.White
        }
    }

    /**
     * Function responsible for ensuring a readable content color over a [backgroundColor].
     *
     * If the contrast ratio between the [backgroundColor] and [primaryColor] is below
     * the [minimumContrast] threshold, the method returns the [fallbackColor].
     *
     * @param backgroundColor the color used as the background behind the content.
     * @param primaryColor the color to be used as the primary content color.
     * @param fallbackColor the color used when [primaryColor] has not enough contrast.
     * @param minimumContrast the minimum acceptable contrast ratio (default: 4.5).
     *
     * @return a readable color: either [primaryColor] if it has sufficient contrast,
     *         or the [fallbackColor].
     */
    fun chooseReadableColor(
        backgroundColor: Color,
        primaryColor: Color,
        fallbackColor: Color,
        minimumContrast: Double = 4.5
    ): Color {
        // fallbackColor is returned without checking its own contrast.
        val ratioWithPrimaryColor = contrastRatio(backgroundColor, primaryColor)
        return if (ratioWithPrimaryColor >= minimumContrast) {
            primaryColor
        } else {
            fallbackColor
        }
    }

    // Picks the theme's label button color, or its inverted variant when the contrast is too low.
    fun chooseReadableLabelColor(backgroundColor : Color, viaThemeColors : ColorPalette2) =
        chooseReadableColor(backgroundColor,
            viaThemeColors.getLabelButton(),
            viaThemeColors.getLabelButtonInvert()
        )
}
