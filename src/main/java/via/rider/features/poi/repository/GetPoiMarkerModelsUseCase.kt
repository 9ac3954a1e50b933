package via.rider.features.poi.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.RiderApplication
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.models.StopModel
import via.rider.features.poi.di.PoiDependencies
import via.rider.features.poi.mapper.PoiEntityMapper
import via.rider.frontend.entity.pois.PoiObject
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.LocaleUtils
import via.rider.repository.PoiDataRepository
import via.rider.repository.entities.PoiEntity
import via.rider.viewmodel.MapViewModel

/**
 * Holds the POI markers the map draws in the visible area, shared by the idle and POI view
 * models. Markers are loaded by bounding box for the place types shown at the current zoom; a
 * zoom that shows no place type clears them. Every change asks the registered map callback to
 * redraw.
 */
class GetPoiMarkerModelsUseCase private constructor() {

    private val markerModels = MutableStateFlow<MapElementsModelsContainer?>(null)

    /** Null until the first load; an empty container when nothing is shown. */
    val markerModelsFlow: StateFlow<MapElementsModelsContainer?> = markerModels.asStateFlow()

    private var mapCallback: MapViewModel.MapCallback? = null

    fun getMarkerModels(): Flow<MapElementsModelsContainer?> = markerModelsFlow

    /** Only the last registered callback is told about changes. */
    fun setMapCallback(callback: MapViewModel.MapCallback?) {
        mapCallback = callback
    }

    fun registerCallback(callback: MapViewModel.MapCallback?) = setMapCallback(callback)

    /**
     * Loads the POIs inside [boundingBox] for the place types displayed at [zoomLevel]. A failed
     * request keeps the previous markers and is only logged.
     */
    suspend fun loadMarkers(
        boundingBox: String,
        zoomLevel: Float,
        hubType: HubType? = null,
    ) {
        val dependencies = PoiDependencies.get()
        val typeIds = dependencies.poiTypesLocalRepository.filterByZoom(zoomLevel).map { it.typeId }
        if (typeIds.isEmpty()) {
            clear()
            return
        }
        runCatching {
            dependencies.poiRepository.getPOIsByBounds(
                locale = LocaleUtils.getLocale(RiderApplication.getInstance()).toLanguageTag(),
                minItemsForGeoClustering = null,
                boundingBox = boundingBox,
                pageSize = PAGE_SIZE,
                objectTypeNames = typeIds,
                hubType = hubType?.serverName,
            )
        }.onSuccess { response ->
            val pois = response.poiObjects.orEmpty().filter { it.uuid != null && it.latLng != null }
            rememberClickablePois(pois.map { PoiEntityMapper.map(it, dependencies.poiTypesLocalRepository.placeTypesByTypeId) })
            updateMarkers(pois.mapNotNull(::toMarker))
        }.onFailure { error ->
            logger.warning("Failed to load POI markers for $boundingBox", error)
        }
    }

    /** Removes all markers, e.g. when the map leaves the idle screen. */
    fun clear() {
        rememberClickablePois(emptyList())
        updateMarkers(emptyList())
    }

    /**
     * The map's marker clicks find a POI by the marker's position in [PoiDataRepository]: the POIs
     * whose markers are drawn now are the ones a click selects.
     */
    private fun rememberClickablePois(pois: List<PoiEntity>) {
        PoiDataRepository.mapPoiEntities.clear()
        PoiDataRepository.poiLocationsInVisibleRegion.clear()
        pois.forEach { poi ->
            PoiDataRepository.mapPoiEntities[poi.latLng] = poi
            PoiDataRepository.poiLocationsInVisibleRegion.add(poi.latLng)
        }
    }

    private fun updateMarkers(markers: List<StopModel>) {
        markerModels.value = MapElementsModelsContainer(markers)
        mapCallback?.onMapElementsChanged()
    }

    /** A POI without a uuid or location cannot be drawn and is dropped. */
    private fun toMarker(poiObject: PoiObject): StopModel? {
        val uuid = poiObject.uuid ?: return null
        val latLng = poiObject.latLng ?: return null
        return StopModel(id = uuid, latLng = latLng, title = poiObject.name)
    }

    companion object {
        private const val PAGE_SIZE = 100
        private val logger = ViaLogger.getLogger(GetPoiMarkerModelsUseCase::class.java)
        private val sharedInstance by lazy { GetPoiMarkerModelsUseCase() }

        @JvmStatic
        fun getInstance(): GetPoiMarkerModelsUseCase = sharedInstance
    }
}
