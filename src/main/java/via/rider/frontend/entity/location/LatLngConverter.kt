package via.rider.frontend.entity.location

import com.google.android.gms.maps.model.LatLng

/**
 * Converts between the Maps SDK's LatLng and the app's ViaLatLng.
 */
object LatLngConverter {

    /** The same point as a ViaLatLng; null for a null point. */
    @JvmStatic
    fun toViaLatLng(latLng: LatLng?): ViaLatLng? = latLng?.let { ViaLatLng(it.latitude, it.longitude) }

    /** The same point as a Maps LatLng; null for a null point. */
    @JvmStatic
    fun toLatLng(viaLatLng: ViaLatLng?): LatLng? = viaLatLng?.let { LatLng(it.lat, it.lng) }
}

/** Extension form of [LatLngConverter.toViaLatLng]; null for a null point. */
fun LatLng?.toViaLatLng(): ViaLatLng? = LatLngConverter.toViaLatLng(this)

/** A device location (android.location.Location) as a ViaLatLng. */
fun toViaLatLng(location: android.location.Location): ViaLatLng = ViaLatLng(location.latitude, location.longitude)
