package host

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.PlainMapEngine
import com.google.android.gms.maps.SupportMapFragment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Play services' map fragment under Robolectric, for every run (robolectric.properties names it):
 * Play services never deliver a map there, so the map comes from the plain engine that stands in
 * for theirs.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(PlainMapEngine.newMap()) }
    }
}
