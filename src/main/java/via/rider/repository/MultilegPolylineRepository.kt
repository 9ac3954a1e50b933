/*
 * Stores one MultilegPolyline under a single key in its own preferences file. The polyline
 * property loads it again on every access and keeps no in-memory copy.
 */
package via.rider.repository

import android.content.Context

import via.rider.activities.multileg.MultilegPolyline
import via.rider.infra.repository.BaseRepository

internal class MultilegPolylineRepository(context: Context?) :
    BaseRepository(context, MULTILEG_POLYLINE_PREFS) {
    val polyline: MultilegPolyline?
        get() = getObject<MultilegPolyline>(POLYLINE, MultilegPolyline::class.java)

    fun setPolyline(polyline: MultilegPolyline) {
        saveObject<MultilegPolyline?>(POLYLINE, polyline)
    }

    companion object {
        private const val MULTILEG_POLYLINE_PREFS =
            "via.rider.repository.MULTILEG_POLYLINE_PREFS"

        private const val POLYLINE = "via.rider.repository.POLYLINE"
    }
}
