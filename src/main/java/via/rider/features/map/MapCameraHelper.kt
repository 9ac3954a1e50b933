/*
 * Computes Google Maps camera positions that fit a LatLngBounds into a view of given pixel size.
 * Both public methods shrink the view by padding, fit the bounds with zoomToFit, and then apply
 * minZoom in different ways. zoomToFit projects latitudes to Mercator and keeps the smaller of the
 * vertical and horizontal zooms. The object holds no state.
 */
package via.rider.features.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.jvm.JvmStatic
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * Fits map bounds into [mapWidthPx] × [mapHeightPx].
 * [paddingPx] is extra padding around the fitted bounds.
 * [visibleBottomInsetPx] is removed from the available height and moves the final target south so the bounds center
 * sits above the bottom inset instead of being centered through the full map height.
 */
object MapCameraHelper {

    /**
     * Solves 256 × 2^zoom × fraction = mapPx for zoom; for example, 1024 px and fraction 0.25 give
     * log2(16) = 4. A non-positive span yields infinity, so that axis never limits the fit.
     */
    private fun zoomForMapSize(mapPx: Int, fraction: Double): Float {
        if (fraction <= 0) return Float.POSITIVE_INFINITY
        return (log2(mapPx.toDouble() / 256.0 / fraction)).toFloat()
    }

    /**
     * Mercator y is clamped to ±π and then halved, which keeps poles finite, where the formula
     * diverges.
     */
    private fun latitudeToMercatorY(latitude: Double): Double {
        val clamped = Math.toRadians(latitude)
        val y = ln((1 + sin(clamped)) / (1 - sin(clamped))) / 2
        return max(min(y, Math.PI), -Math.PI) / 2
    }

    /**
     * A negative longitude span means the bounds cross the antimeridian: southwest 170 and
     * northeast −170 give −340 + 360 = 20 degrees. When both spans are zero, the result is
     * infinity.
     */
    fun zoomToFit(bounds: LatLngBounds, widthPx: Int, heightPx: Int): Float {
        val latFraction = (latitudeToMercatorY(bounds.northeast.latitude) - latitudeToMercatorY(bounds.southwest.latitude)) / Math.PI
        var lngDiff = bounds.northeast.longitude - bounds.southwest.longitude
        if (lngDiff < 0) {
            lngDiff += 360
        }
        val lngFraction = lngDiff / 360
        val latZoom = zoomForMapSize(heightPx, latFraction)
        val lngZoom = zoomForMapSize(widthPx, lngFraction)
        return min(latZoom, lngZoom)
    }

    @JvmStatic
    fun cameraPositionForBounds(
        bounds: LatLngBounds,
        paddingPx: Int,
        mapWidthPx: Int,
        mapHeightPx: Int,
        visibleBottomInsetPx: Int,
        minZoom: Float
    ): CameraPosition? {
        // Padding counts on both sides, while the inset only reduces height; a non-positive area
        // returns null.
        val innerWidth = mapWidthPx - paddingPx * 2
        val innerHeight = mapHeightPx - visibleBottomInsetPx - paddingPx * 2
        if (innerWidth <= 0 || innerHeight <= 0) return null
        val zoom = zoomToFit(bounds, innerWidth, innerHeight)
        if (zoom.isNaN() || zoom.isInfinite()) return null
        // minZoom works as a floor: it can raise the fitted zoom but never lower it.
        val maxZoom = maxOf(zoom, minZoom)
        val center = bounds.center
        // Half the inset in meters: meters per pixel at zoom 0 on the equator, scaled by latitude and zoom
        val targetOffsetY = visibleBottomInsetPx / 2.0 * (cos(Math.toRadians(center.latitude)) * 156543.03392 / 2.0.pow(maxZoom.toDouble()))
        // Heading 180 moves the target due south. With an inset of 200 px at the equator and zoom
        // 10, the offset is 100 × 152.87 ≈ 15,287 m.
        val target = SphericalUtil.computeOffset(center, targetOffsetY, 180.0)
        return CameraPosition.Builder()
            .target(target)
            .zoom(maxZoom)
            .build()
    }

    @JvmStatic
    fun cameraPositionForPaddedBounds(
        bounds: LatLngBounds,
        boundsPaddingPx: Int,
        mapWidthPx: Int,
        mapHeightPx: Int,
        mapPaddingLeft: Int,
        mapPaddingTop: Int,
        mapPaddingRight: Int,
        mapPaddingBottom: Int,
        minZoom: Float
    ): CameraPosition? {
        val innerWidth = mapWidthPx - mapPaddingLeft - mapPaddingRight - boundsPaddingPx * 2
        val innerHeight = mapHeightPx - mapPaddingTop - mapPaddingBottom - boundsPaddingPx * 2
        if (innerWidth <= 0 || innerHeight <= 0) return null
        val zoom = zoomToFit(bounds, innerWidth, innerHeight)
        if (zoom.isNaN() || zoom.isInfinite()) return null
        // Returns a camera only when the fitted zoom is below minZoom, centred on the bounds at
        // minZoom. A fit that already reaches minZoom also returns null.
        val clampedZoom = if (!(zoom >= minZoom)) minZoom else zoom
        if (clampedZoom != zoom) {
            return CameraPosition.Builder()
                .target(bounds.center)
                .zoom(clampedZoom)
                .build()
        }
        return null
    }
}
