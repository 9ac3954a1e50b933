package via.rider.activities.multileg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * The badge of a public-transport line in the multi-leg screens: the line's short name on a
 * rounded background in the line's colour. With no name the badge is hidden.
 */
class MultilegRouteLineBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val badgeBackground = GradientDrawable().apply {
        cornerRadius = dp(4f)
        setColor(Color.DKGRAY)
    }

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        val horizontal = dp(6f).toInt()
        val vertical = dp(2f).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        background = badgeBackground
        setTextColor(Color.WHITE)
    }

    /** Shows [lineName] on the line's colours; a null or empty name hides the badge. */
    fun setLine(lineName: String?, @ColorInt lineColor: Int, @ColorInt textColor: Int) {
        if (lineName.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        text = lineName
        badgeBackground.setColor(lineColor)
        setTextColor(textColor)
        visibility = View.VISIBLE
    }

    /**
     * Shows [lineName] on a colour given as a colour string ("#RRGGBB", with or without the '#').
     * An unparsable colour keeps the current background; the text is white or black, whichever
     * reads better on the background.
     */
    fun setLine(lineName: String?, lineColor: String?) {
        val color = parseColor(lineColor)
        if (color == null) {
            setLine(lineName, currentBackgroundColor, currentTextColor)
        } else {
            setLine(lineName, color, contentColorFor(color))
        }
    }

    private var currentBackgroundColor: Int = Color.DKGRAY
        get() = badgeBackground.color?.defaultColor ?: field

    private fun parseColor(value: String?): Int? {
        if (value.isNullOrBlank()) return null
        val normalized = if (value.startsWith("#")) value else "#$value"
        return try {
            Color.parseColor(normalized)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }

    @ColorInt
    private fun contentColorFor(@ColorInt background: Int): Int {
        val luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255
        return if (luminance > 0.6) Color.BLACK else Color.WHITE
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
