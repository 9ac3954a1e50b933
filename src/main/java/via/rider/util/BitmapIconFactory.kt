package via.rider.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import via.rider.features.map.adapters.MarkerIcons

/**
 * Turns drawables into map marker icons, optionally tinted. Icons are kept per drawable and tint,
 * so markers redrawn with the same look reuse one bitmap. A drawable that cannot be loaded gives
 * the default marker.
 */
class BitmapIconFactory(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private val cache = HashMap<Pair<Int, Int?>, BitmapDescriptor>()

    fun createIcon(@DrawableRes resId: Int, @ColorInt tint: Int?): BitmapDescriptor =
        cache.getOrPut(resId to tint) {
            MarkerIcons.descriptor(appContext, resId, tint) ?: BitmapDescriptorFactory.defaultMarker()
        }
}
