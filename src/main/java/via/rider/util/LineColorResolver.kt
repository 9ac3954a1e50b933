/*
 * Converts a hex line color to an ARGB int. Null or empty input uses the design system's brand
 * base color, and malformed input makes parseColor throw.
 */
package via.rider.util

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.pelvevan.design_system.DesignSystem

object LineColorResolver {
    @JvmStatic
    fun parseLineColor(context: Context, lineColorHex: String?): Int {
        return if (lineColorHex.isNullOrEmpty()) {
            DesignSystem.getInstance().getColorScheme(context).getViaBrandBase().toArgb()
        } else {
            Color.parseColor(lineColorHex)
        }
    }
}
