/*
 * A process-wide store of map points of interest, keyed by exact position. updatePoiElements sorts
 * incoming entities into on-map and off-map maps. Position and radius lookups read only the on-map
 * map. Marker handles live in poiMarkers, and removeAllMarkers clears markers and both entity maps
 * together. The visible-region lists answer whether a marker position is a POI, a text POI or a
 * merged marker. Only visibleRegion has synchronized accessors.
 */
package via.rider.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

import via.rider.components.map.PoiView
import via.rider.controllers.googlemap.GoogleMapIcons
import via.rider.infra.utils.ObjectUtils
import via.rider.repository.entities.PoiEntity

object PoiDataRepository {

    val mapPoiEntities = HashMap<LatLng, PoiEntity>()
    private val notOnMapPoiEntities = HashMap<LatLng, PoiEntity>()
    val poiMarkers = HashMap<LatLng, Marker>()
    /**
     * Copy-on-write, so iterating or checking contains sees a snapshot even while another thread
     * replaces the contents.
     */
    val poiLocationsInVisibleRegion: MutableList<LatLng> = CopyOnWriteArrayList()
    val textPoiLocationsInVisibleRegion = ArrayList<LatLng>()
    val mergedMarkersLocations: MutableList<LatLng> = CopyOnWriteArrayList()

    val poiColoredIconBitmapDescriptorMap: MutableMap<GoogleMapIcons.PoiColoredIcon, BitmapDescriptor> = HashMap()
    val colorToBitmapDescriptorMap : Map<Int, BitmapDescriptor> = HashMap()

    @get:Synchronized
    @set:Synchronized
    var visibleRegion: LatLngBounds? = null

    /**
     * Returns the first on-map entity within 50 metres (spherical distance), not the closest. When
     * several are in range, HashMap iteration order decides which one is returned.
     */
    fun getNearbyPoiEntity(latLng: LatLng?): PoiEntity? {
        val poiEntities: HashMap<LatLng, PoiEntity> = mapPoiEntities
        for ((key, value) in poiEntities) {
            if (SphericalUtil.computeDistanceBetween(key, latLng).let { it <= 50.0 }) {
                return value
            }
        }
        return null
    }

    /**
     * Matches only on exact LatLng equality, so a position that differs by any amount misses;
     * getNearbyPoiEntity tolerates 50 metres.
     */
    fun getPoiEntity(latLng: LatLng?): PoiEntity? {
        val poiEntityMap = mapPoiEntities
        if (!poiEntityMap.isEmpty()) {
            return poiEntityMap[latLng]
        }
        return null
    }

    fun isInMergedMarkersLocation(markerPosition: LatLng?): Boolean {
        return mergedMarkersLocations.contains(markerPosition)
    }

    /**
     * True only when an on-map entity exists at exactly this position and is flagged as manually
     * selected.
     */
    fun isManuallySelected(markerPosition: LatLng?): Boolean {
        val poiEntityMap = mapPoiEntities
        if (!poiEntityMap.isEmpty() && poiEntityMap.containsKey(markerPosition)) {
            val poiEntity = poiEntityMap[markerPosition]
            if (poiEntity != null && poiEntity.isManuallySelected) {
                return true
            }
        }
        return false
    }

    fun isMarkerPoi(markerPosition: LatLng?): Boolean {
        return poiLocationsInVisibleRegion.contains(markerPosition)
    }

    fun isMarkerTextPoi(markerPosition: LatLng?): Boolean {
        return textPoiLocationsInVisibleRegion.contains(markerPosition)
    }

    fun removeAllMarkers() {
        for (marker in poiMarkers.values) {
            marker.remove()
        }
        poiMarkers.clear()
        // Clearing the values view removes the entries from the backing map itself.
        mapPoiEntities.values.clear()
        notOnMapPoiEntities.values.clear()
    }

    fun removeMarker(marker: Marker) {
        marker.remove()
        // The entry is found by the marker's position at removal time, so it must equal the key
        // the marker was stored under.
        poiMarkers.remove(marker.position)
    }

    fun updatePoiElements(poiEntityList: List<PoiEntity>) {
        for (entity in poiEntityList) {
            if (entity.isOnMap) {
                // A later entity at the same position replaces the earlier one. The other map is
                // not touched, so a position can end up in both.
                mapPoiEntities[entity.latLng] = entity
            } else {
                notOnMapPoiEntities[entity.latLng] = entity
            }
        }
    }

    class PoiBitmapFactory : Serializable {
    private val poiColoredIconBitmapMap: MutableMap<GoogleMapIcons.PoiColoredIcon, Bitmap> = HashMap()

        /**
         * Each color string is parsed inside ObjectUtils.resolveOrNull. The description goes into
         * the icon key only when the entity is shown as text and has a non-empty description;
         * otherwise it is null.
         */
        private fun getPoiColoredIcon(poiEntity: PoiEntity): GoogleMapIcons.PoiColoredIcon {
            return GoogleMapIcons.PoiColoredIcon(
                ObjectUtils.resolveOrNull {
                    Color.parseColor(
                        poiEntity.mainColor
                    )
                }, ObjectUtils.resolveOrNull {
                    Color.parseColor(
                        poiEntity.secondaryColor
                    )
                }, poiEntity.poiType, 0,
                if (!poiEntity.isTextOnMap() || TextUtils.isEmpty(poiEntity.getDescription())) null else poiEntity.getDescription(),
                ObjectUtils.resolveOrNull { poiEntity.getAccessibilityStatus() }
            )
        }

        /**
         * Builds a view whose icon takes the main color and whose background icon takes the
         * secondary color, both from the POI type's resources.
         */
        private fun getPoiView(
            poiEntity: PoiEntity,
            context: Context?
        ): PoiView {
            val poiTntity = PoiView(context)
            poiTntity.setIconAndColor(poiEntity.poiType.getIconResId(), poiEntity.mainColor)
            poiTntity.setBackgroundIconAndColor(
                poiEntity.poiType.getIconBgResId(),
                poiEntity.secondaryColor
            )
            return poiTntity
        }
        /**
         * Prefers the on-map entity and falls back to the off-map one at the same exact position.
         */
        fun getPoiEntity(latLng: LatLng): PoiEntity? {
            return (mapPoiEntities[latLng] ?: notOnMapPoiEntities[latLng])
        }
    }
}
