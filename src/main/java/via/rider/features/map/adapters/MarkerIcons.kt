/*
 * Turns a drawable resource into a bitmap, optionally tinted, and wraps it as a map marker
 * descriptor. descriptor returns null whenever bitmap does.
 */
package via.rider.features.map.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Renders drawables (vector or shape) into marker icons; Google Maps only takes bitmaps.
 */
internal object MarkerIcons {

    fun bitmap(context: Context, @DrawableRes resId: Int, @ColorInt tint: Int? = null): Bitmap? {
        // mutate keeps the colour filter from reaching other users of the same drawable resource.
        // A missing drawable gives null.
        val drawable = ContextCompat.getDrawable(context, resId)?.mutate() ?: return null
        val density = context.resources.displayMetrics.density
        // Drawables with no intrinsic size, reported as zero or less as plain shapes do, fall back
        // to 24 dp: for example, 72 px at density 3.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: (DEFAULT_SIZE_DP * density).toInt()
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (DEFAULT_SIZE_DP * density).toInt()
        if (tint != null) {
            // SRC_IN keeps the drawable's alpha and replaces its colours with the tint.
            drawable.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    fun descriptor(context: Context, @DrawableRes resId: Int, @ColorInt tint: Int? = null): BitmapDescriptor? =
        bitmap(context, resId, tint)?.let { BitmapDescriptorFactory.fromBitmap(it) }

    private const val DEFAULT_SIZE_DP = 24f
}
