package via.rider.components.map

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * The view a point of interest's map marker is drawn from: a background shape with an icon on it,
 * each tinted with a colour the POI gives as a string ("#RRGGBB"). A colour that can't be parsed
 * leaves the drawable as it is.
 */
class PoiView(context: Context?) : FrameLayout(requireNotNull(context) { "PoiView needs a context" }) {

    private val backgroundView = ImageView(this.context)
    private val iconView = ImageView(this.context)

    init {
        addView(backgroundView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setIconAndColor(@DrawableRes iconResId: Int, color: String?) {
        setDrawableAndColor(iconView, iconResId, color)
    }

    fun setBackgroundIconAndColor(@DrawableRes iconResId: Int, color: String?) {
        setDrawableAndColor(backgroundView, iconResId, color)
    }

    private fun setDrawableAndColor(view: ImageView, @DrawableRes resId: Int, color: String?) {
        if (resId != 0) {
            view.setImageResource(resId)
        }
        val parsed = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        view.colorFilter = parsed?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
    }
}
