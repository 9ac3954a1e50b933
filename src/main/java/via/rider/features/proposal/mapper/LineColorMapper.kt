/*
 * Produces LineColor pairs from strings such as "#FF0000" using Android's color parser, and
 * returns null for missing, literal "null" or malformed input.
 */
package via.rider.features.proposal.mapper

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import via.rider.features.proposal.model.LineColor

/**
 * Maps line color strings to [LineColor] values,
 * computing an appropriate foreground color based on contrast ratio.
 */
object LineColorMapper {
    fun parseLineColor(lineColor: String?): LineColor? {
        // The literal text "null" is rejected too, so a serialized null is treated like a missing
        // value.
        if (lineColor.isNullOrEmpty() || lineColor.contentEquals("null")) return null
        return try {
            val colorInt = AndroidColor.parseColor(lineColor)
            toLineColorModel(Color(colorInt))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun toLineColorModel(primaryColor: Color): LineColor {
        val onBackgroundColor =
            if (ColorUtils.calculateContrast(Color.White.toArgb(), primaryColor.toArgb()) >= 4.5f) {
                Color.White
            } else {
                Color.Black
            }

        return LineColor(primaryColor, onBackgroundColor)
    }
}
