/*
 * Restyles CustomButton with design-system colours. At construction the background is tinted with
 * the brand base colour. Enabling or disabling the button sets its opacity and picks whichever
 * label colour contrasts enough with that brand colour. Each colour is looked up from the current
 * colour scheme every time it is read.
 */
package via.rider.common.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import com.pelvevan.design_system.DesignSystem
import via.rider.components.CustomButton

class PlexLegacyCustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CustomButton(context, attrs, defStyle) {

    private val designTokens = DesignSystem.getInstance()

    private val brandBaseColor: Color
        get() = designTokens.getColorScheme(context).getViaBrandBase()

    private val labelButton: Color
        get() = designTokens.getColorScheme(context).getLabelButton()

    private val labelButtonInvert: Color
        get() = designTokens.getColorScheme(context).getLabelButtonInvert()

    private val labelColor: Color
        get() {
            // The contrast ratio runs from 1 to 21. A ratio of 4.5 or more keeps labelButton,
            // while a ratio such as 3.2 selects labelButtonInvert.
            val labelButtonContrast = ColorUtils.calculateContrast(labelButton.toArgb(), brandBaseColor.toArgb())
            return if (labelButtonContrast >= 4.5) labelButton else labelButtonInvert
        }

    init {
        // SRC_ATOP keeps the background drawable's shape and alpha but replaces its colour with
        // the brand colour.
        background.setColorFilter(brandBaseColor.toArgb(), PorterDuff.Mode.SRC_ATOP)
    }

    override fun setEnabled(enabled: Boolean) {
        // A disabled button is drawn at half opacity. The label colour is applied only here, so it
        // is set only when setEnabled runs.
        this.alpha = if (enabled) 1f else 0.5f
        super.setEnabled(enabled)
        setTextColor(labelColor.toArgb())
    }
}
