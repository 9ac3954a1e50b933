/*
 * Drives the selected point-of-interest layer of the rider map. When a marker is placed in
 * selectedPoiMarkerFlow, poiDetailsFlow fetches that POI's details, publishes its map models and a
 * geo-circle zoom target, and exposes the resulting entity. mapElements lays those selected-POI
 * models over the full POI marker set from the marker use case, replacing markers that share an
 * id. originPoiSelectedFlow turns POI-selection states of the trip state machine into a
 * route-permission flag. User actions either set the POI as pickup or destination, or dismiss it;
 * both paths dispatch state machine events.
 */
package via.rider.features.poi.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import via.rider.activities.RiderActivity
import via.rider.analytics.trackEvent
import via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase
import via.rider.features.map.MapElement
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.models.PoiTargetType
import via.rider.features.map.models.StopModel
import via.rider.features.poi.analytics.PoiInteractionAction
import via.rider.features.poi.analytics.PoiInteractionClickAnalyticsLog
import via.rider.features.poi.analytics.shouldReportPoiView
import via.rider.features.poi.di.PoiDependencies
import via.rider.features.poi.mapper.PoiEntityMapper
import via.rider.features.poi.mapper.PoiModelMapper
import via.rider.features.poi.repository.GetPoiMarkerModelsUseCase
import via.rider.features.poi.repository.PoiRepository
import via.rider.features.service_area.usecase.IsRoutePermittedUseCase
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomButtonUiModel
import via.rider.features.zoom_button.model.ZoomState
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.pois.PoiObject
import via.rider.frontend.response.poi.GetPoiResponse
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.LocaleUtils
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.entities.PoiEntity
import via.rider.repository.repository.RepositoriesContainer
import via.rider.RiderApplication
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.PoiSelectedEvent
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationFinishedEvent
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.rider.viewmodel.MapViewModel
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.viewmodel.mapactivity.getDestinationSelection
import via.rider.viewmodel.mapactivity.getOriginSelection
import via.statemachine.Event
import via.statemachine.State

/**
 * Reads the trip state from stateMachine and the current origin and destination choices from
 * originDestinationUserSelectionRepository to decide route permission and whether a POI becomes
 * pickup or destination.
 */
class PoiViewModel(
    private val poiRepository: PoiRepository,
    private val stateMachine: TripStateMachine,
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    private val isRoutePermittedUseCase: IsRoutePermittedUseCase,
    private val isLocationCategoriesEnabledUseCase: IsLocationCategoriesEnabledUseCase
) : ViewModel(),
    MapViewModel {

    companion object {
        private val logger = ViaLogger.getLogger(PoiViewModel::class.java)
    }

    /**
     * Uuid of the last POI whose view was reported to analytics; updateSelectedPoiUuid sets it and
     * cleanSelectedPoiMarker clears it.
     */
    private var selectedPoiUuid: String? = null
    private val featureToggleRepository: LocalFeatureToggleRepository =
        RepositoriesContainer.getInstance().featureToggleRepository
    private val getPoiMarkerModelsUseCase: GetPoiMarkerModelsUseCase =
        GetPoiMarkerModelsUseCase.getInstance()
    /**
     * Models for the currently selected POI (primary marker plus related geo objects), or null
     * when nothing is selected; mapElements lays this over the full marker set.
     */
    private val poiModelsFlow = MutableStateFlow<MapElementsModelsContainer?>(value = null)
    private val poiMarkerModelsFlow =
        getPoiMarkerModelsUseCase.markerModelsFlow
    /**
     * Emits once for each state machine state that is an origin or destination POI-marker
     * selection, mapped to whether a route using the selected marker's location is permitted;
     * other states produce no emission.
     */
    val originPoiSelectedFlow =
        stateMachine
            .stateFlow
            .filter { state -> state is OriginPoiMarkerSelectedState || state is DestinationPoiMarkerSelectedState }
            .map { state -> checkRoutePermitted(state) }

    /**
     * Emits null only when both inputs are null; otherwise it passes through whichever one is
     * non-null, or merges both so that selected-POI models replace markers with the same id.
     */
    override val mapElements: Flow<MapElementsModelsContainer?> =
        combine(poiMarkerModelsFlow, poiModelsFlow) { allPoisModels, poiDetailsModels ->
            logger.debug(
                "combine: allPoisModels: ${allPoisModels?.models?.size}, " +
                    "poiDetailsModels: ${poiDetailsModels?.models?.size}",
            )
            when {
                // both are not null we merge them
                poiDetailsModels != null && allPoisModels != null -> {
                    mergePoiModels(allPoisModels, poiDetailsModels)
                }

                // only one of them is not null we use this one
                poiDetailsModels == null -> allPoisModels
                else -> poiDetailsModels
            }
        }

    /**
     * Starts Idle, becomes GeoCircle when fetched details carry a complete geo circle, and is
     * reset to Idle when the selection is cleared.
     */
    private val zoomStateFlow: MutableStateFlow<ZoomState> =
        MutableStateFlow(value = ZoomState.Idle)

    override fun getZoomState(): Flow<ZoomState> = zoomStateFlow

    private val poiDataRepository = PoiDependencies
        .get()
        .poiTypesLocalRepository

    /**
     * Marker the user tapped; its id is the uuid used to fetch details, and setting it to null
     * returns poiDetailsFlow to null without a request.
     */
    val selectedPoiMarkerFlow = MutableStateFlow<StopModel?>(null)

    /**
     * Because of WhileSubscribed, this is computed only while something collects it. Each new
     * marker triggers getPoiDetails, which also emits the selected models and the zoom as side
     * effects. It holds null before any selection or after clearing, a failure when the response
     * has no objects, and otherwise success with a possibly null entity.
     */
    val poiDetailsFlow: StateFlow<Result<PoiEntity?>?> =
        selectedPoiMarkerFlow
            .map { selectedPoiMarker ->
                selectedPoiMarker
                    ?.id
                    ?.let {
                        getPoiDetails(it)
                    }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )

    /**
     * No zoom button model is provided, so zoom here changes only through zoomStateFlow.
     */
    override val zoomButtonUiModel: Flow<ZoomButtonUiModel>? = null

    override fun onZoomButtonClick(activity: RiderActivity, model: TypedZoomTarget<*>) {
        // Do nothing
    }

    /**
     * Check whether a route is permitted based on the current state.
     *
     * - If state is OriginPoiMarkerSelectedState, we check origin permission against the selected POI marker location.
     * - If state is DestinationPoiMarkerSelectedState (or any new POI selection), we check route permission against the selected POI marker location and selected origin in case use it as a destination.
     */
    private suspend fun checkRoutePermitted(state: State<*>): Boolean {
        // Trace: in OriginPoiMarkerSelectedState with no destination chosen, a marker at P yields
        // isOriginInZone(P). In any other matching state with origin O chosen, it yields
        // isRoutePermitted(O.location, P). A missing marker location gives false in every branch
        // except the origin state with a destination already chosen, which returns true without
        // any check.
        val selectedOriginLatLng = originDestinationUserSelectionRepository.getOriginSelection()
        val selectedEndLatlng = selectedPoiMarkerFlow.value?.latLng
        return when (state) {
            is OriginPoiMarkerSelectedState ->
                if (originDestinationUserSelectionRepository.getDestinationSelection() == null) {
                    selectedEndLatlng?.let {
                        isRoutePermittedUseCase.isOriginInZone(
                            it,
                        )
                    } ?: false
                } else {
                    true
                }

            else ->
                if (selectedOriginLatLng == null) {
                    selectedEndLatlng?.let {
                        isRoutePermittedUseCase.isOriginInZone(it)
                    } ?: false
                } else {
                    selectedEndLatlng?.let {
                        isRoutePermittedUseCase.isRoutePermitted(
                            selectedOriginLatLng.location,
                            it,
                        )
                    } ?: false
                }
        }
    }

    /**
     * Only SetOriginState counts as pickup selection; every other state is treated as destination
     * selection by onSetPoiAsPickupOrDestination.
     */
    private fun isPickupSelectionState(): Boolean = stateMachine.getState() is SetOriginState

    /**
     * Only the primary POI gets a target type derived from the current trip state; related objects
     * get null. Place types and the location-categories flag are read afresh on each call.
     */
    private fun toPoiMarkerModel(
        poiObject: PoiObject,
        isPrimary: Boolean = false,
    ): StopModel =
        PoiModelMapper.toModel(
            poiObject,
            if (isPrimary) getPoiTargetType() else null,
            poiDataRepository.placeTypesByTypeId,
            isLocationCategoriesEnabledUseCase.isEnabled(),
        )

    /**
     * A null list yields an empty list; each object is mapped as a non-primary marker.
     */
    private fun mapPoiObjectsToModels(poiObjects: List<PoiObject>?): List<StopModel> =
        poiObjects
            ?.map(transform = ::toPoiMarkerModel)
            .orEmpty()

    /**
     * Example: full set [A, B, C] and details [B2, D], where B2 has B's id, give [A, C, B2, D].
     * Only StopModel entries of the full set are kept, while every details entry is appended after
     * them, so details models always come last.
     */
    private fun mergePoiModels(
        allPoisModelsContainer: MapElementsModelsContainer,
        poiDetailsModelsContainer: MapElementsModelsContainer,
    ): MapElementsModelsContainer {
        val allPoisModels = allPoisModelsContainer.models
        val poiDetailsModels = poiDetailsModelsContainer.models
        val finalList =
            mutableListOf<MapElement>().apply {
                // Each full-set marker is checked against every details model, so the cost grows
                // with the product of the two list sizes.
                allPoisModels
                    .filterIsInstance<StopModel>()
                    .forEach { poiModel ->
                        val isSamePoiModelIdExistInDetailsModels =
                            poiDetailsModels.any { model ->
                                model is StopModel && model.id == poiModel.id
                            }
                        if (isSamePoiModelIdExistInDetailsModels) {
                            logger.verbose("Skipping POI model with same id, named: ${poiModel.title}")
                        } else {
                            add(poiModel)
                        }
                    }
            }
        finalList.addAll(poiDetailsModels)
        return MapElementsModelsContainer(finalList)
    }

    /**
     * Only the first returned POI object is considered. If it, its geo circle, the circle's center
     * coordinates or its radius is missing, the zoom state is left unchanged.
     */
    private suspend fun emitGeoCircleZoom(response: GetPoiResponse) {
        val firstObject = response.getPoiObjects()?.firstOrNull() ?: return
        val geoCircle = firstObject.getObjectData()?.getPoiRelatedObjectGeoCircle()
        if (geoCircle?.center?.lat == null
            || geoCircle.center?.lng == null
            || geoCircle.radius == null
        ) {
            return
        }
        val geoCircleLatLng = ViaLatLng(geoCircle.center?.lat!!.toDouble(), geoCircle.center?.lng!!.toDouble())

        zoomStateFlow.emit(value = ZoomState.GeoCircle(geoCircleLatLng, geoCircle.radius!!.toInt()))
    }

    /**
     * Builds the primary marker for the first POI object, followed by markers for its not-snapped
     * related geo objects. With no first object, an empty container is emitted, which still
     * replaces any previous selection models.
     */
    private suspend fun emitSelectedPoiModels(response: GetPoiResponse) {
        val poiModels =
            buildList {
                val firstPoi = response.getPoiObjects()?.firstOrNull()
                if (firstPoi != null) {
                    val poiDetailsModel = toPoiMarkerModel(firstPoi, isPrimary = true)
                    add(poiDetailsModel)
                    firstPoi.getObjectData()?.let { objectData ->
                        addAll(mapPoiObjectsToModels(objectData.poiRelatedNotSnappedGeoObjects))
                    }
                }
            }

        poiModelsFlow.emit(MapElementsModelsContainer(poiModels))
    }

    /**
     * Fetches details for uuid in the current locale, then publishes the map models and the zoom
     * target before returning, so the map updates together with poiDetailsFlow. A null or empty
     * object list returns a failure and publishes nothing. The entity returned is the first object
     * that has a geo position, mapped with the current place types, or null if no object has one.
     */
    private suspend fun getPoiDetails(uuid: String): Result<PoiEntity?> {
        // Locale.toLanguageTag gives a BCP 47 tag such as en-US for the request.
        val locale = RiderApplication.getInstance().let { LocaleUtils.getLocale(it).toLanguageTag() }
        val response = poiRepository.getPOIDetails(uuid, locale)
        val firstObject = response.getPoiObjects()
        if (firstObject.isNullOrEmpty()) {
            return Result.failure(IllegalStateException("Missing data for the POI details"))
        }
        // Logs the first object's name, or null when that object has no data.
        firstObject
            .firstOrNull()
            ?.let {
                it.getObjectData()?.objectName
            }.let { poiName ->
                logger.debug("getPoiDetails: $poiName")
            }
        // Objects without a geo position are dropped, so the returned entity can come from a later
        // object than the one used for the map models.
        val poiEntities =
            firstObject
                .filter { it.getObjectData()?.getGeoPosition() != null }
                .map { poiObject ->
                    PoiEntityMapper.map(
                        poiObject,
                        PoiDependencies
                            .get()
                            .poiTypesLocalRepository
                            .placeTypesByTypeId,
                    )
                }
        emitSelectedPoiModels(response)
        emitGeoCircleZoom(response)
        return Result.success(value = poiEntities.firstOrNull())
    }

    /**
     * Reads the state of the TripStateMachine singleton; only SetDestinationState and
     * SetOriginState give a target type, and any other state gives null.
     */
    private fun getPoiTargetType(): PoiTargetType? =
        when (TripStateMachine.getInstance().getState()) {
            is SetDestinationState -> PoiTargetType.DESTINATION
            is SetOriginState -> PoiTargetType.ORIGIN
            else -> null
        }

    /**
     * A null view is only logged; the dismiss event is dispatched and the selection cleared either
     * way.
     */
    fun onDismissPoiButtonClick(view: View?) {
        if (view == null) {
            logger.debug("onDismissPoiButtonClick: view is null")
        }
        TripStateMachine.getInstance()
            .dispatch(
                Event.Builder(ClickDismissPoiSelectionAnimationFinishedEvent::class.java),
            )
        cleanSelectedPoiMarker()
    }

    /**
     * Forwards the map callback to the marker use case singleton, which supplies the full POI
     * marker set.
     */
    fun registerMapCallback(mapCallback: MapViewModel.MapCallback) {
        getPoiMarkerModelsUseCase.registerCallback(mapCallback)
    }

    /**
     * Uses the entity from poiDetailsFlow, which is null until details load successfully; the
     * analytics event, the selection and the PoiSelectedEvent payload all receive that same value,
     * null included.
     */
    fun onSetPoiAsPickupOrDestination(view: View?) {
        val poiEntity = getSelectedPoiEntity()

        val action =
            if (isPickupSelectionState()) {
                PoiInteractionAction.SET_AS_PICKUP_FROM_MAP
            } else {
                PoiInteractionAction.SET_AS_DESTINATION_FROM_MAP
            }

        trackEvent(PoiInteractionClickAnalyticsLog(poiEntity, action.analyticsName))

        // Pickup versus destination is decided from the trip state at this moment, using the same
        // test as the analytics action above.
        select(poiEntity, isPickupSelectionState(), originDestinationUserSelectionRepository)

        stateMachine.dispatch(Event.Builder(PoiSelectedEvent::class.java).setPayload(poiEntity))
    }

    /**
     * Replaces the selected-POI models with this single model without changing
     * selectedPoiMarkerFlow, so no details request is made; the emission runs in a coroutine in
     * viewModelScope.
     */
    fun addSelectedMarker(model: StopModel) {
        viewModelScope.launch {
            logger.debug("addSelectedMarker: ${model.title}")
            poiModelsFlow.emit(MapElementsModelsContainer(listOf(model)))
        }
    }

    /**
     * Clears the marker and the reported uuid at once, which sets poiDetailsFlow back to null.
     * Clearing the map overlay and returning zoom to Idle happen in a coroutine launched in
     * viewModelScope.
     */
    fun cleanSelectedPoiMarker() {
        selectedPoiMarkerFlow.value = null
        selectedPoiUuid = null
        viewModelScope.launch {
            poiModelsFlow.emit(null)
            zoomStateFlow.emit(value = ZoomState.Idle)
        }
    }

    /** returns if poi marker should report to analytics for view. */
    fun updateSelectedPoiUuid(poiEntity: PoiEntity): Boolean {
        val poiEntityUuid = poiEntity.uuid
        val previouslySelectedPoiUuid = selectedPoiMarkerFlow.value?.id

        // The decision comes from shouldReportPoiView, given the new uuid, the id of the marker
        // currently in selectedPoiMarkerFlow and the last reported uuid.
        val shouldReport =
            shouldReportPoiView(
                poiEntityUuid,
                previouslySelectedPoiUuid,
                selectedPoiUuid,
            )

        // Only a reported view updates selectedPoiUuid, so later calls compare against the last
        // uuid that was actually reported.
        if (shouldReport) selectedPoiUuid = poiEntity.uuid

        return shouldReport
    }

    /**
     * Null when no details are loaded, the fetch failed, or no returned object had a geo position.
     */
    fun getSelectedPoiEntity(): PoiEntity? = poiDetailsFlow.value?.getOrNull()
}
