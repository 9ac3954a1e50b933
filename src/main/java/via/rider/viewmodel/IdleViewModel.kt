/*
 * Runs the rider's idle home screen: it turns trip state machine transitions into map camera
 * moves, bottom-view and keyboard view actions and current-location button visibility, and turns
 * user input (map touches, the zoom button, activity results, timetable picks, dialog buttons)
 * back into state machine events. Transitions arrive in onStateChanged, which runs at most one
 * branch chosen by the state and posts view actions; each camera move is paired with a finish
 * event and a cancel event. Map markers come from one combined flow of POI, origin/destination and
 * arc markers, filtered by the drawer screen. When the service-zone home optimisation is enabled,
 * the map being loaded or a map-ready state starts a one-time launch zoom guarded by
 * homeZoneZoomLaunchManager. If no zone polygons are available, it falls back to the current map
 * centre. State shared across methods is zoomState, the visibility LiveData and
 * mapMoveFinishedFlow.
 */
package via.rider.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.provider.Settings
import android.view.MotionEvent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance

import via.rider.RiderApplication
import via.rider.RiderRepositoryEntryPoint
import via.rider.account.data_manager.AccountDataManager
import via.rider.activities.RiderActivity
import via.rider.activities.ViaRiderActivity
import via.rider.activities.favorite.search.FavoritePickerResult
import via.rider.activities.common.openAppDetailsSettings
import via.rider.components.components.AddressBottomView
import via.rider.components.components.timetable.PublicTransportTimetableBottomView
import via.rider.features.common.drawer.di.DrawerRouterModule
import via.rider.features.common.map.MapLoadingState
import via.rider.features.dialog.DialogManagerProvider
import via.rider.features.dialog.models.AnnouncementDialog
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.home_search_screen.usecase.FitServiceZoneOnHomeLaunchUseCase
import via.rider.features.home_search_screen.usecase.HomeLaunchOriginApplier
import via.rider.features.home_search_screen.usecase.IsServiceZoneHomeScreenOptimizationEnabledUseCase
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.usecases.GetOriginDestinationArcMarkerUseCase
import via.rider.features.map.usecases.GetOriginDestinationMarkersUseCase
import via.rider.features.poi.repository.GetPoiMarkerModelsUseCase
import via.rider.features.proposal.ui.ProposalsLoadingDrawerScreen
import via.rider.features.subservices.usecase.ZoomOnCurrentSubServicePolygonWhenReadyUseCase
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomButtonUiModel
import via.rider.features.zoom_button.model.ZoomState
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.infra.utils.LocationUtils
import via.rider.infra.utils.ObjectUtils
import via.rider.interfaces.TouchListener
import via.rider.model.OriginApplyMode
import via.rider.repository.PoiDataRepository
import via.rider.repository.entities.PoiEntity
import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.AuthErrorEvent
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent
import via.rider.statemachine.events.idle.ClickIdleEnableLocationServicesDialogNegativeEvent
import via.rider.statemachine.events.idle.ClickIdleEnableLocationServicesDialogPositiveEvent
import via.rider.statemachine.events.idle.ClickRefreshEmailVerificationFinishedEvent
import via.rider.statemachine.events.idle.ClickSetOnMapEvent
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent
import via.rider.statemachine.events.idle.PoiSelectedEvent
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationFinishedEvent
import via.rider.statemachine.events.map.ClickMapMarkerAnimationCanceledEvent
import via.rider.statemachine.events.map.ClickMapMarkerAnimationFinishedEvent
import via.rider.statemachine.events.map.ClickShowLineDetailsEvent
import via.rider.statemachine.events.map.MapMoveCanceledEvent
import via.rider.statemachine.events.map.MapMoveFinishedEvent
import via.rider.statemachine.events.proposal.preschedule.error.ClickHomeTimeslotsErrorDialogOkEvent
import via.rider.statemachine.payload.MapMarkerType
import via.rider.statemachine.payload.MarkerClickPayload
import via.rider.statemachine.payload.PublicTransportTimeTableSelectionPayload
import via.rider.statemachine.states.idle.HomeTimeslotsErrorDialogState
import via.rider.statemachine.states.idle.IdleEnableLocationServicesDialogState
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.map.DestinationMapReadyAndMovingState
import via.rider.statemachine.states.idle.map.OriginMapReadyAndMovingState
import via.rider.statemachine.states.idle.map.SetDestinationMapMovingState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToFavoriteMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginCurrentLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginFavoriteMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginPoiMarkerState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOnMapOriginMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOriginMapMovingState
import via.rider.statemachine.states.idle.map.SetOriginMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOriginMovingToFavoriteMarkerState
import via.rider.statemachine.states.idle.poi.DestinationOnMapPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.DestinationOnMapPoiPublicTransportWithTimetableSelectedState
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.DestinationPoiPublicTransportWithTimetableSelectedState
import via.rider.statemachine.states.idle.poi.OriginOnMapPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginOnMapPoiPublicTransportWithTimetableSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiPublicTransportWithTimetableSelectedState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.rider.statemachine.states.idle.suggestions.MapMovingToSelectedDestinationAddressSuggestionState
import via.rider.statemachine.states.idle.suggestions.MapMovingToSelectedOriginAddressSuggestionState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.interfaces.IdlePublicTransportationLineDetailsInterface
import via.rider.statemachine.states.interfaces.IdlePublicTransportationTimetableInterface
import via.rider.statemachine.states.interfaces.MapMovingStateInterface
import via.rider.statemachine.states.interfaces.MapMovingToManualSelectionStateInterface
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface
import via.rider.statemachine.states.interfaces.MovingToFavoriteMarkerInterface
import via.rider.statemachine.states.interfaces.RefreshEmailVerificationStateInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface
import via.rider.statemachine.viewaction.CalculateHeightViewAction
import via.rider.statemachine.viewaction.MapCameraUpdatePayload
import via.rider.statemachine.viewaction.StartActivityViewAction
import via.rider.util.AuthErrorListener
import via.rider.util.AuthHandler
import via.rider.util.LatLngMath
import via.rider.util.LocationProviderInstance
import via.rider.util.PermissionUtils
import via.rider.util.ViaPermission
import via.smvvm.ActionEvent
import via.smvvm.DialogEventProvider
import via.statemachine.Event
import via.statemachine.State
import via.statemachine.interfaces.SpecificStateChangeListener
import warwick.uni.R

/**
 * The constructor takes the trip state machine and the use cases for markers and for the
 * service-zone launch zoom. Map state, the map activity helper, the drawer router and the POI
 * marker source are fetched from application-wide entry points instead.
 */
class IdleViewModel(
    application: RiderApplication,
    private val tripStateMachine: TripStateMachine,
    private val getOriginDestinationMarkersUseCase: GetOriginDestinationMarkersUseCase,
    private val getOriginDestinationArcMarkerUseCase: GetOriginDestinationArcMarkerUseCase,
    private val isServiceZoneHomeScreenOptimizationEnabledUseCase: IsServiceZoneHomeScreenOptimizationEnabledUseCase,
    private val homeZoneZoomLaunchManager: MapLoadingState,
    private val fitServiceZoneOnHomeLaunchUseCase: FitServiceZoneOnHomeLaunchUseCase,
    private val applyHomeOriginFromCurrentLocationUseCase: HomeLaunchOriginApplier,
) :
    ViaRiderStateMachineViewModel<IdleState<*>>(application), DialogEventProvider, MapViewModel,
    TouchListener {

    companion object {
        /**
         * A single logger is shared by all instances through the companion object.
         */
        private val logger = ViaLogger.getLogger(IdleViewModel::class.java)
    }

    /**
     * Set from outside through setZoomUseCase. It must be set before onMapLoaded or a map-ready
     * state, or the launch zoom is skipped and the launch manager is reset.
     */
    private var zoomUseCase: ZoomOnCurrentSubServicePolygonWhenReadyUseCase? = null


    /**
     * Visibility of the current-location button, starting as VISIBLE. It is written only by
     * updateCurrentLocationButtonVisibility; LiveData.value must be set on the main thread.
     */
    val visibility = MutableLiveData(AnimatedVisibility.VISIBLE)
    /**
     * timetableIndexFlow and homeSearchFlow are handed to fitServiceZoneOnHomeLaunchUseCase when
     * the launch zoom starts, and are null unless assigned before then.
     */
    var timetableIndexFlow: Flow<Int>? = null
    var homeSearchFlow: Flow<HomeSearchResult>? = null
    override val zoomButtonUiModel: Flow<ZoomButtonUiModel>? = null

    fun setZoomUseCase(zoomUseCase: ZoomOnCurrentSubServicePolygonWhenReadyUseCase?) {
        this.zoomUseCase = zoomUseCase
    }

    override fun getAvailableZoomLevels(): List<Int> = listOf(15, 5)

    /**
     * Property initialisers and the init block run in textual order, so drawerRouter, the map
     * helpers and poiMarkerModelsUseCase exist before mapElements and the init block use them.
     */
    private val drawerRouter =
        DrawerRouterModule.getInstance(application)

    /**
     * Source of the current map centre and zoom level, read by nearly every camera and visibility
     * calculation below.
     */
    private val mapState = RiderRepositoryEntryPoint.fromApplication().mainMapManager
    /**
     * Holds the chosen origin and destination addresses that camera moves and events are built
     * from.
     */
    private val mapActivityHelper = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel

    /**
     * Shared POI marker source; registerMapCallback hands it the map callback.
     */
    private val poiMarkerModelsUseCase = GetPoiMarkerModelsUseCase.getInstance()

    /**
     * Markers shown on the map: the origin and destination markers, the arc marker only while
     * there are origin or destination markers, and the POI markers except while proposals are loading.
     */
    override val mapElements: Flow<MapElementsModelsContainer> = combine(
        poiMarkerModelsUseCase.getMarkerModels(),
        getOriginDestinationMarkersUseCase.observeMarkers(),
        getOriginDestinationArcMarkerUseCase.observeArcMarkers(),
        drawerRouter.getDrawerScreen(),
    ) { poiMarkers, originDestinationMarkers, arcMarker, drawerScreen ->
        originDestinationMarkers
            .merge(if (originDestinationMarkers.markers.isEmpty()) null else arcMarker)
            .merge(if (drawerScreen is ProposalsLoadingDrawerScreen) null else poiMarkers)
    }
    /**
     * Starts as ZoomStateIdle and is set to a location by the zoom button and set-on-map clicks,
     * or to default on a map touch in home search. A StateFlow emits only when the new value
     * differs from the current one.
     */
    private val zoomState = MutableStateFlow<ZoomState>(ZoomState.ZoomStateIdle)

    override fun getZoomState(): Flow<ZoomState> = zoomState

    /**
     * Order matters here: the launch manager is reset before the collectors start, and both
     * collectors live as long as viewModelScope.
     */
    init {
        // Resets only when the optimisation is on, so this view model can start its own launch
        // zoom.
        if (isServiceZoneHomeScreenOptimizationEnabledUseCase()) {
            homeZoneZoomLaunchManager.reset()
        }
        toggleCurrentLocationButtonVisibilityWhenNeeded()
        focusMapOnSetOnMapClick()
    }

    /**
     * Called from onMapLoaded and from onStateChanged on a map-ready state. It returns early when
     * the feature is off, and tryStart lets only the first of those callers launch the zoom.
     */
    private fun startServiceZoneHomeLaunchZoomIfEnabled() {
        if (!isServiceZoneHomeScreenOptimizationEnabledUseCase()) return

        // With no zoom use case, the launch manager is reset and the zoom is abandoned for this
        // call.
        val zoomUseCase = zoomUseCase ?: run {
            logger.warning("Service zone launch zoom skipped; zoom use case is not set")
            homeZoneZoomLaunchManager.reset()
            return
        }
        // A false result means the zoom has already been started, usually by the other of the two
        // callers.
        if (!homeZoneZoomLaunchManager.tryStart()) {
            logger.debug("Service zone launch zoom already started")
            return
        }

        logger.info("Starting service zone home launch zoom")
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Passes the zoom use case, the value 10.0f, the drawer screen and the two optional
            // flows. The first callback reports the final camera position as MapMoveFinishedEvent;
            // the second applies the origin from the current location in Fallback mode.
            val started = fitServiceZoneOnHomeLaunchUseCase(
                zoomUseCase,
                10.0f,
                drawerRouter.getDrawerScreen(),
                timetableIndexFlow,
                homeSearchFlow,
                { position ->
                    logger.info("Service zone home launch zoom complete")
                    dispatchMapMoveFinished(position)
                },
                {
                    applyHomeOriginFromCurrentLocationUseCase.applyOrigin(false, OriginApplyMode.Fallback)
                },
            )
            // A false result means the zoom never ran: all launch state is cleared and the
            // map-move-finished event is sent for the current map centre instead.
            if (!started) {
                logger.warning("Service zone zoom skipped; polygons were not available")
                homeZoneZoomLaunchManager.resetAll()
                updateMapToCurrentLocation()
            }
        }
    }

    /**
     * Recomputes the button on each drawer visibility emission. A null GPS location makes
     * computeCurrentLocationVisibility fall back to the last known location.
     */
    private fun toggleCurrentLocationButtonVisibilityWhenNeeded() {
        viewModelScope.launch {
            drawerRouter.isDrawerVisibleFlow().collect {
                updateCurrentLocationButtonVisibility(null, mapState.getMapCenter().value)
            }
        }
    }

    /**
     * Has no replay and no buffer, so an emit with no collectors returns immediately and the Unit
     * is dropped.
     */
    private val mapMoveFinishedFlow = MutableSharedFlow<Unit>()

    /**
     * Read-only view of the touch-driven emissions from onChangeMapAfterUserInteraction.
     */
    val cameraMoveFlow: SharedFlow<Unit>
        get() = mapMoveFinishedFlow

    fun registerMapCallback(
        mapCallback: MapViewModel.MapCallback
    ) {
        poiMarkerModelsUseCase.setMapCallback(mapCallback)
    }

    /**
     * ANIMATE_VISIBLE only while the current state implements the timetable interface, otherwise
     * ANIMATE_INVISIBLE. The !! relies on the helper returning one of the two values it is given.
     */
    val publicTransportationTimetableVisibility: AnimatedVisibility
        get() {
            val visibility = ifInterfaceReturnOrElse(
                IdlePublicTransportationTimetableInterface::class.java,
                ::visibleForTimetable,
                AnimatedVisibility.ANIMATE_INVISIBLE
            )
            logger.debug("getPublicTransportationTimetableVisibility $visibility")
            return visibility!!
        }


    /**
     * ANIMATE_VISIBLE in IdleState or either map-moving state, otherwise ANIMATE_INVISIBLE.
     * computeCurrentLocationVisibility uses it as a gate.
     */
    val currentLocationVisibility: AnimatedVisibility
        get() = ifStateOrAnyReturnOrElse(
            IdleState::class.java,
            listOf(
                SetOriginMapMovingState::class.java,
                SetDestinationMapMovingState::class.java,
            ),
            ::visibleForState,
            AnimatedVisibility.ANIMATE_INVISIBLE
        )!!


    /**
     * Request codes 15 and 5 (the favourite picker) are handled; each returns true only for RESULT_OK. For 15,
     * any other result dispatches the dismiss event and returns false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The base class sees every result first, whatever this override returns.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            15 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // In origin selection, the POI entity at the origin's position is sent; it is
                    // null when there is no origin or no entity there.
                    if (getCurrentState() is SetOriginState) {
                        val poiEntity = mapActivityHelper.getOrigin()?.let {
                            PoiDataRepository.getPoiEntity(it.getLatLng().googleStyleLatLng)
                        }
                        getStateMachine().dispatch(
                            Event.Builder(PoiSelectedEvent::class.java).setPayload(poiEntity)
                        )
                    } else {
                        // Both timestamps default to -1 when data is null or the extra is missing,
                        // which the checks below treat as "no departure chosen".
                        val rideTimestamp =
                            data?.getLongExtra(
                                "public_transport_ride_timestamp",
                                -1L
                            ) ?: -1L
                        val rideTimestampEnd =
                            data?.getLongExtra(
                                "public_transport_ride_end_timestamp",
                                -1L
                            ) ?: -1L
                        // Walking time is in seconds and defaults to 0.
                        val mWalkingTimeToWlpInSeconds =
                            data?.getLongExtra("walking_time_to_wlp", 0L)
                                ?: 0L
                        val res = HashMap<String, String>()
                        res["timetable_usage"] =
                            if (rideTimestamp > 0) "departure_option" else "manual"
                        res["from_ts"] = rideTimestamp.toString()
                        res["to_ts"] = rideTimestampEnd.toString()
                        // The payload is the departure time minus the walking time. For example,
                        // 1_000_000 ms with 120 s walking gives 1_000_000 - 120_000 = 880_000; a
                        // timestamp of 0 or below gives null.
                        dispatchEventWithData(
                            DestinationIsReadyForProposalEvent::class.java,
                            PublicTransportTimeTableSelectionPayload(
                                if (rideTimestamp > 0)
                                    rideTimestamp - TimeUnit.SECONDS.toMillis(
                                        mWalkingTimeToWlpInSeconds
                                    )
                                else
                                    null
                            )
                        )
                    }
                    return true
                }
                // Any result other than RESULT_OK for this request code ends the POI selection
                // animation.
                dispatchEventClass(ClickDismissPoiSelectionAnimationFinishedEvent::class.java)
                return false
            }
            // The favourite picker opened from the search list: the chosen place is saved as the favourite.
            5 -> {
                if (resultCode == Activity.RESULT_OK) FavoritePickerResult.save(getApplication<Application>(), data)
                return resultCode == Activity.RESULT_OK
            }
            else -> return false
        }
    }

    /**
     * Dispatches [ClickShowLineDetailsEvent].
     */
    fun focusOnShowLineDetails() {
        dispatchEventClass(ClickShowLineDetailsEvent::class.java)
    }

    /**
     * The launch manager learns the map is loaded before the launch zoom is attempted.
     */
    fun onMapLoaded() {
        homeZoneZoomLaunchManager.onMapLoaded()
        startServiceZoneHomeLaunchZoomIfEnabled()
    }

    /**
     * Non-ViaRiderActivity callers are ignored. With location services on, permission is
     * requested: granted leads to zoomToCurrentLocation, denied shows the permission dialog. With
     * services off, the settings dialog is shown.
     */
    override fun onZoomButtonClick(riderActivity: RiderActivity, model: TypedZoomTarget<*>) {
        logger.debug("onZoomClick called")
        val activity = riderActivity as? ViaRiderActivity ?: return
        when {
            LocationUtils.isLocationServicesEnabled(activity) -> {
                activity.permissionHandler.requestPermissions(
                    arrayOf(ViaPermission.Location),
                    { permissions ->
                        zoomToCurrentLocation(permissions)
                    },
                    { permissions ->
                        requestLocationPermissionForZoom(activity, permissions)
                    }
                )
            }
            else -> {
                showLocationServicesDisabledDialog(activity)
            }
        }
    }

    /**
     * Shows dialog to request location permission
     */
    private fun showLocationPermissionDialog(activity: Activity) {
        // The dialog is not cancellable. Its primary button opens the app's details settings
        // rather than the system permission prompt.
        val dialog =
            AnnouncementDialog(
                tag = "grant_permission_location_dialog",
                isCancellable = false,
                title = activity.getString(R.string.permission_location_prompt),
                primaryButtonText = activity.getString(R.string.yes),
                secondaryButtonText = activity.getString(R.string.no),
                onPrimaryButtonClick = { requestLocationPermission(activity) },
                onSecondaryButtonClick = { onLocationPermissionCancel() },
                onDismissed = { onLocationPermissionDismiss() }
            )
        // The cast holds because the only caller passes the ViaRiderActivity from
        // onZoomButtonClick.
        DialogManagerProvider.getInstance(activity)
            .showDialog(activity as ViaRiderActivity, dialog)
    }

    private fun requestLocationPermission(activity: Activity) {
        (activity as ViaRiderActivity).openAppDetailsSettings()
    }

    private fun onLocationPermissionCancel() {
    }

    private fun onLocationPermissionDismiss() {
    }

    /**
     * Shows dialog when location services are disabled
     */
    private fun showLocationServicesDisabledDialog(activity: Activity) {
        val dialog =
            AnnouncementDialog(
                tag = "turned_off_location_dialog",
                isCancellable = false,
                title = activity.getString(R.string.please_enable_location),
                primaryButtonText = activity.getString(R.string.open_location_settings),
                secondaryButtonText = activity.getString(R.string.cancel),
                onPrimaryButtonClick = { openLocationSettings() },
                onSecondaryButtonClick = { onLocationSettingsCancel() },
                onDismissed = { onLocationSettingsDismiss() }
            )
        DialogManagerProvider.getInstance(activity)
            .showDialog(activity as ViaRiderActivity, dialog)
    }

    /**
     * Open system location settings
     */
    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Request code 19 has no branch in this class's onActivityResult, so that result falls to
        // else and returns false here.
        postViewAction(ActionEvent("start_activity", StartActivityViewAction(intent, 19)))
    }

    private fun onLocationSettingsCancel() {
    }

    private fun onLocationSettingsDismiss() {
    }



    private fun zoomToCurrentLocation(permissions: Set<ViaPermission>) {
        // With no known location, zoomState is left unchanged.
        val currentLocation = ViaRiderActivity.getCurrentLocation() ?: return
        val currentZoomLevel = 17.0
        // Setting zoomState moves no camera directly; collectors of getZoomState act on the new
        // value.
        zoomState.value = ZoomState.ZoomStateLocation(currentLocation, currentZoomLevel)
    }

    private fun requestLocationPermissionForZoom(activity: ViaRiderActivity, permissions: Set<ViaPermission>) {
        showLocationPermissionDialog(activity)
    }

    /**
     * The button is hidden whenever the drawer is visible or a POI marker is selected. Otherwise
     * it is visible in line-details states, computed in IdleState, and hidden in any other state.
     */
    fun updateCurrentLocationButtonVisibility(
        currentGpsLocation: Location?,
        currentMapLocation: ViaLatLng?
    ) {
        if (drawerRouter.isDrawerVisible() || isPoiMarkerSelected()) {
            visibility.value = AnimatedVisibility.ANIMATE_INVISIBLE
        } else {
            val visible: AnimatedVisibility = ifInterfaceReturnOrElse(
                IdlePublicTransportationLineDetailsInterface::class.java,
                ::visibleForLineDetails,
                ifStateReturnOrElse(
                    IdleState::class.java,
                    {
                        computeCurrentLocationVisibility(
                            currentGpsLocation,
                            currentMapLocation
                        )
                    },
                    AnimatedVisibility.ANIMATE_INVISIBLE
                )
            )

            // Writes only on change, so observers aren't notified with the same value; the hidden
            // branch above writes every time.
            if (visible != visibility.value) {
                visibility.value = visible
            }
        }
    }

    /**
     * Always visible; the state filter is applied by the caller.
     */
    private fun visibleForState(state: IdleState<*>): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_VISIBLE
    }


    /**
     * Example: GPS 10 m from the map centre gives 10 > 5, so the button is visible if
     * currentLocationVisibility allows it; 3 m gives invisible. When both the map location and the
     * map centre are null, the distance clause is false.
     */
    private fun computeCurrentLocationVisibility(
        gpsLocation: Location?,
        mapLocation: ViaLatLng?
    ): AnimatedVisibility {
        // A null argument is replaced by the provider's last location, which may itself be null.
        var currentGpsLocation = gpsLocation
        if (currentGpsLocation == null) {
            currentGpsLocation =
                LocationProviderInstance.getInstance().getLastLocation()
        }
        // Convert ViaLatLng to Location to measure the distance from the GPS location
        var currentLocation: Location? = null
        if (mapLocation != null) {
            val location = Location("gps")
            location.latitude = mapLocation.lat
            location.longitude = mapLocation.lng
            currentLocation = location
        } else {
            // Without an explicit map location, the live map centre is used.
            mapState
                .getMapCenter()
                .value?.let {
                    val location = Location("gps")
                    location.latitude = it.lat
                    location.longitude =
                        it.lng
                    currentLocation = location
                }
        }

        val baseContext = getApplication<Application>().baseContext
        val isLocationServicesEnabled = LocationUtils.isLocationServicesEnabled(baseContext)
        val hasLocationPermission = PermissionUtils.hasPermission(
            baseContext!!,
            ViaPermission.Location
        )
        // Show the location button only when the map is off the GPS location or location is unavailable
        if (!isLocationServicesEnabled ||
            !hasLocationPermission ||
            currentGpsLocation != null &&
            isLocationChangedSignificantly(currentGpsLocation, currentLocation)
        ) {
            // Because && binds tighter than ||, the null check on the GPS location guards only the
            // distance clause. Even when the condition holds, the button shows only if the current
            // state passes currentLocationVisibility.
            if (currentLocationVisibility == AnimatedVisibility.ANIMATE_VISIBLE) {
                return AnimatedVisibility.ANIMATE_VISIBLE
            }
        }
        return AnimatedVisibility.ANIMATE_INVISIBLE
    }

    /**
     * The account request runs on IO and the result is handled on Main. The finished event is
     * dispatched whether the request succeeds or throws.
     */
    private fun callGetAccount() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    AccountDataManager.getInstance().getAccount(
                        failureInvestigation =
                        RequestFailureInvestigation(
                            javaClass,
                            "IdleViewModel: callGetAccount, success"
                        )
                    )
                }
                response?.result
                dispatchEventClass(ClickRefreshEmailVerificationFinishedEvent::class.java)
            } catch (e: Exception) {
                dispatchEventClass(ClickRefreshEmailVerificationFinishedEvent::class.java)
            }
        }
    }

    /**
     * Moves no camera: it reports a finished map move at the current centre and zoom, so the state
     * machine carries on as if the launch zoom had ended there. A null centre does nothing.
     */
    private fun updateMapToCurrentLocation() {
        mapState.getMapCenter().value?.let { location ->
            location.googleStyleLatLng?.let { latLng ->
                val cameraPosition = CameraPosition.Builder()
                    .target(latLng)
                    .zoom(mapState.getZoomLevel())
                    .build()
                dispatchMapMoveFinished(cameraPosition)
            }
        }
    }

    /**
     * Dispatches straight on the injected tripStateMachine; the launch zoom callback and
     * updateMapToCurrentLocation both come through here.
     */
    fun dispatchMapMoveFinished(cameraPosition: CameraPosition) {
        tripStateMachine.dispatch(
            Event.Builder(MapMoveFinishedEvent::class.java).setPayload(cameraPosition)
        )
    }

    fun onActivityBackButtonClick() {
        dispatchEventClass(ClickActivityBackButtonEvent::class.java)
    }

    fun calculateHeight(fixedHeight: Int) {
        // False while picking on the map or while the map is moving, and sent with
        // forceRecalculate set to true.
        val isNotSelectingOnMap = !ObjectUtils.isInstanceOfAny(
            getCurrentState(),
            SetOnMapInterface::class.java,
            MapMovingStateInterface::class.java
        )
        postViewAction(
            ActionEvent(
                "calculate_height_view_action",
                CalculateHeightViewAction(fixedHeight, isNotSelectingOnMap, forceRecalculate = true)
            )
        )
    }

    /**
     * Collects ClickSetOnMapEvent for the view model's life and reads the state at collection
     * time. Editing the origin zooms to the origin and editing the destination to the destination,
     * both at 17.0; any other state, or a missing address, does nothing.
     */
    private fun focusMapOnSetOnMapClick() {
        viewModelScope.launch {
            tripStateMachine.getEventFlow()
                .filterIsInstance<ClickSetOnMapEvent>()
                .collect {
                    val selectedAddress = when (getCurrentState()) {
                        is EditOriginAddressState  -> mapActivityHelper.getOrigin()
                        is EditDestinationAddressState -> mapActivityHelper.getDestination()
                        else                       -> null
                    }
                    if (selectedAddress != null) {
                        val zoom = 17.0
                        zoomState.value = ZoomState.ZoomStateLocation(selectedAddress.getLatLng(), zoom)
                    }
                }
        }
    }


    /** A touch on the map counts as a user interaction with it. */
    override fun onTouch(ev: MotionEvent?) = onChangeMapAfterUserInteraction(ev)

    /**
     * Any touch first counts as user interaction for the launch manager and clears its loading
     * overlay. Resetting the zoom and emitting on mapMoveFinishedFlow happen only on the home
     * search drawer screen.
     */
    override fun onChangeMapAfterUserInteraction(motionEvent: MotionEvent?) {
        homeZoneZoomLaunchManager.onUserInteraction()
        if (homeZoneZoomLaunchManager.isLoadingVisible()) {
            homeZoneZoomLaunchManager.clearOverlay()
        }
        if (drawerRouter.getDrawerScreen().value !is HomeSearchDrawerScreen) return
        zoomState.value = ZoomState.ZoomStateDefault
        viewModelScope.launch {
            // emit is a suspend call, so it runs in a coroutine.
            mapMoveFinishedFlow.emit(Unit)
        }
    }

    /**
     * Returns false when the map location is null. A null GPS location becomes 5.0, which is not
     * above 5, so it is also false. Distances are metres as returned by Location.distanceTo;
     * exactly 5.0 is false and 5.1 is true.
     */
    private fun isLocationChangedSignificantly(
        gpsLocation: Location?,
        currentMapLocation: Location?
    ): Boolean {
        return currentMapLocation != null &&
            (gpsLocation?.distanceTo(currentMapLocation) ?: 5.0f) > 5.0f
    }

    override fun getPositiveEventClass(fromState: State<*>): Class<out Event<*>>? {
        // Matches on the exact class, so a subclass of either dialog state falls to else and gets
        // null.
        when (fromState.javaClass) {
            IdleEnableLocationServicesDialogState::class.java -> {
                // Before returning the positive event, the location-services dialog also opens
                // system location settings with request code 19.
                val locationSettingsIntent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                postViewAction(
                    ActionEvent(
                        "start_activity",
                        StartActivityViewAction(
                            locationSettingsIntent,
                            19
                        )
                    )
                )
                return ClickIdleEnableLocationServicesDialogPositiveEvent::class.java
            }

            HomeTimeslotsErrorDialogState::class.java -> {
                return ClickHomeTimeslotsErrorDialogOkEvent::class.java
            }

            else -> return null
        }
    }

    /**
     * Exact-class matching as in getPositiveEventClass. For the timeslots error dialog, the
     * negative button first posts a back-button action and then returns the same OK event as the
     * positive button.
     */
    override fun getNegativeEventClass(fromState: State<*>): Class<out Event<*>>? {
        return when (fromState.javaClass) {
            IdleEnableLocationServicesDialogState::class.java -> {
                ClickIdleEnableLocationServicesDialogNegativeEvent::class.java
            }

            HomeTimeslotsErrorDialogState::class.java -> {
                postViewAction(
                    ActionEvent(
                        "activity_back_button_click_action",
                        Any()
                    )
                )
                ClickHomeTimeslotsErrorDialogOkEvent::class.java
            }

            else -> {
                null
            }
        }
    }

    /**
     * Follows the same timestamp rule as onActivityResult but takes the walking time from the POI
     * entity and also requires an origin. Example: from 2_000_000 ms with 60 s walking gives a
     * payload of 1_940_000; a null from-time gives null.
     */
    fun onPoiTimetableSelected(fromTimestampInMillis: Long?, toTimestampInMillis: Long?, poiEntity: PoiEntity?) {

        // Outside of origin selection and with an origin set, the destination is ready for a proposal
        if (getCurrentState() !is SetOriginState && mapActivityHelper.getOrigin() != null) {
            val rideTimestamp = fromTimestampInMillis ?: -1L
            val rideTimestampEnd = toTimestampInMillis ?: -1L
            val mWalkingTimeToWlpInSeconds = poiEntity?.walkingTimeToWlp ?: 0L
            val res = HashMap<String, String>()
            res["timetable_usage"] = if (rideTimestamp > 0) "departure_option" else "manual"
            res["from_ts"] = rideTimestamp.toString()
            res["to_ts"] = rideTimestampEnd.toString()

            // The map selection is cleared before the event is dispatched.
            mapActivityHelper.updateSelection(null)

            dispatchEventWithData(
                DestinationIsReadyForProposalEvent::class.java,
                PublicTransportTimeTableSelectionPayload(
                    if (rideTimestamp > 0) rideTimestamp - TimeUnit.SECONDS.toMillis(
                        mWalkingTimeToWlpInSeconds
                    )
                    else null
                )
            )
        } else {
            // During origin selection, or with no origin yet, the given POI entity is dispatched
            // as a plain selection; it may be null.
            getStateMachine().dispatch(
                Event.Builder(PoiSelectedEvent::class.java).setPayload(poiEntity)
            )

        }
    }


    /**
     * The two address-editing states are also treated as dialog states.
     */
    override fun getDialogStateClasses(): List<Class<*>> {
        return listOf(
            IdleEnableLocationServicesDialogState::class.java,
            HomeTimeslotsErrorDialogState::class.java,
            EditOriginAddressState::class.java,
            EditDestinationAddressState::class.java,
        )
    }

    /**
     * After the base class handles the change, at most one branch of the chain runs and the first
     * match wins. Some branches test newState and others the current state through isInState. The
     * persona check at the end runs whichever branch was taken.
     */
    override fun onStateChanged(
        newState: State<*>,
        previousState: State<*>?,
        stateChangeType: SpecificStateChangeListener.StateChangeType,
    ) {
        super.onStateChanged(newState, previousState, stateChangeType)
        // Only a freshly entered origin or destination map-ready state starts the launch zoom or
        // the camera move.
        if (isMapReadyAndMovingState(newState, stateChangeType)) {
            if (isServiceZoneHomeScreenOptimizationEnabledUseCase()) {
                startServiceZoneHomeLaunchZoomIfEnabled()
            } else {
                // As soon as the map is ready, focus the camera on the current map location
                moveCameraToCurrentLocation()
            }
        } else if (isInState(SetOriginMovingToCurrentLocationState::class.java) ||
            isInState(SetDestinationMovingToCurrentLocationState::class.java) ||
            isInState(SetDestinationMovingToOriginCurrentLocationState::class.java) ||
            isInState(SetOnMapDestinationMovingToCurrentLocationState::class.java) ||
            isInState(SetOnMapOriginMovingToCurrentLocationState::class.java) ||
            isInState(MapMovingToSelectedOriginAddressSuggestionState::class.java) ||
            isInState(MapMovingToSelectedDestinationAddressSuggestionState::class.java)
        ) {
            // The camera animates to the map centre at zoom 17, while both events carry the
            // current zoom. A null centre posts neither action.
            val selectedLatLng = mapState.getMapCenter().value?.googleStyleLatLng
            val currentZoom = mapState.getZoomLevel()
            if (selectedLatLng != null) {
                val zoom = 17.0f

                // The camera position is carried as the payload of the map move events
                val cameraPosition = CameraPosition.Builder().target(selectedLatLng).zoom(currentZoom).build()
                postViewAction(
                    ActionEvent(
                        "map_camera_update_action",
                        MapCameraUpdatePayload(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder().target(selectedLatLng)
                                    .zoom(zoom).build()
                            ),
                            ViaLatLng(selectedLatLng),
                            Event.Builder(MapMoveFinishedEvent::class.java).setPayload(cameraPosition),
                            Event.Builder(MapMoveCanceledEvent::class.java).setPayload(cameraPosition)
                        )
                    )
                )

                // Hide keyboard while the map is moving
                postViewAction(ActionEvent("set_keyboard_visibility_action", false))
            }
        } else if (isInState(DestinationPoiPublicTransportWithTimetableSelectedState::class.java) ||
            isInState(DestinationOnMapPoiPublicTransportWithTimetableSelectedState::class.java)
        ) {
            // The timetable bottom view is shown first; the camera then centres on the destination
            // at the current zoom.
            postViewAction(
                ActionEvent(
                    "show_timetable_bottom_view_action",
                    PublicTransportTimetableBottomView.ViewType.TIME_TABLE
                )
            )

            // Focus on the destination
            val selectedAddress = mapActivityHelper.getDestination()
            val selectedAddressValue = selectedAddress?.getLatLng()?.googleStyleLatLng
            if (selectedAddressValue != null) {
                moveCameraTo(selectedAddressValue, mapState.getZoomLevel())
            }
        } else if (isInState(OriginPoiPublicTransportWithTimetableSelectedState::class.java) ||
            isInState(OriginOnMapPoiPublicTransportWithTimetableSelectedState::class.java)
        ) {
            // As for the destination case, but the camera centres on the origin.
            postViewAction(
                ActionEvent(
                    "show_timetable_bottom_view_action",
                    PublicTransportTimetableBottomView.ViewType.TIME_TABLE
                )
            )

            // Focus on the origin
            val selectedAddress = mapActivityHelper.getOrigin()
            val selectedAddressValue = selectedAddress?.getLatLng()?.googleStyleLatLng
            if (selectedAddressValue != null) {
                moveCameraTo(selectedAddressValue, mapState.getZoomLevel())
            }
        } else if (newState is MapMovingToPoiStateInterface<*> && isViewActive()) {
            // The origin is used only for SetOriginState or moving-to-origin-POI; every other POI
            // move uses the destination. The POI entity is looked up at that address.
            val selectedAddress = if (newState is SetOriginState ||
                newState is SetDestinationMovingToOriginPoiMarkerState
            ) {
                mapActivityHelper.getOrigin()
            } else mapActivityHelper.getDestination()
            val selectedAddressPoiMarkerData =
                selectedAddress?.let {
                    PoiDataRepository.getPoiEntity(it.getLatLng().googleStyleLatLng)
                }
            val selectedLatLng = mapState.getMapCenter().value
            val currentZoom = mapState.getZoomLevel()
            // The camera targets the map centre, not the address. If LatLngMath.toLatLng gives
            // null, the action is still posted with a null payload.
            selectedLatLng?.let {
                val poiPayload = MarkerClickPayload(MapMarkerType.POI, null, selectedAddressPoiMarkerData)
                val cameraPosition = LatLngMath.toLatLng(it)?.let { latLng ->
                    CameraPosition.Builder().target(latLng).zoom(currentZoom).build()
                }
                postViewAction(
                    ActionEvent(
                        "map_camera_update_action",
                        cameraPosition?.let { position ->
                            CameraUpdateFactory.newCameraPosition(position)?.let { cameraUpdate ->
                                MapCameraUpdatePayload(
                                    cameraUpdate,
                                    it,
                                    Event.Builder(ClickMapMarkerAnimationFinishedEvent::class.java)
                                        .setPayload(poiPayload),
                                    Event.Builder(ClickMapMarkerAnimationCanceledEvent::class.java)
                                        .setPayload(poiPayload)
                                )
                            }
                        }
                    ),
                )
            }
        } else if (newState is MapMovingToManualSelectionStateInterface<*> && isViewActive()) {
            // The camera moves to the map centre at the current zoom. The keyboard is hidden even
            // when the centre is null.
            val selectedLatLng = mapState.getMapCenter().value
            if (selectedLatLng != null) {
                val currentZoom = mapState.getZoomLevel()
                moveCameraTo(LatLngMath.toLatLng(selectedLatLng)!!, currentZoom)
            }
            // Hide keyboard while the map is moving to the selected location
            postViewAction(ActionEvent("set_keyboard_visibility_action", false))
        } else if (isInState(OriginPoiMarkerSelectedState::class.java) ||
            isInState(OriginOnMapPoiMarkerSelectedState::class.java) ||
            isInState(DestinationPoiMarkerSelectedState::class.java) ||
            isInState(DestinationOnMapPoiMarkerSelectedState::class.java)
        ) {
            // All four POI marker states, on-map variants included, show the POI selection bottom
            // view.
            postViewAction(ActionEvent("show_address_bottom_view_action", AddressBottomView.ViewType.POI_SELECTION))
        } else if (isInState(SetOriginMovingToFavoriteMarkerState::class.java) ||
            isInState(SetDestinationMovingToFavoriteMarkerState::class.java) ||
            isInState(SetDestinationMovingToOriginFavoriteMarkerState::class.java) ||
            getCurrentState() is MovingToFavoriteMarkerInterface<*> && isViewActive()
        ) {
            // The origin is used for moving-to-origin favourite states; all others use the
            // destination.
            val isOrigin = newState is SetOriginMovingToFavoriteMarkerState ||
                isInState(SetDestinationMovingToOriginFavoriteMarkerState::class.java)

            val selectedAddress = if (isOrigin) mapActivityHelper.getOrigin() else mapActivityHelper.getDestination()
            selectedAddress?.getLatLng()?.let { favoriteData ->
                val favoritePayload = MarkerClickPayload(MapMarkerType.FAVORITE, null)
                // Unlike moveCameraTo, the camera here moves at the current zoom. The favourite
                // payload carries no POI entity.
                val cameraPosition = favoriteData.googleStyleLatLng?.let {
                    CameraPosition.Builder().target(it).zoom(mapState.getZoomLevel()).build()
                }
                postViewAction(
                    ActionEvent(
                        "map_camera_update_action",
                        cameraPosition?.let {
                            CameraUpdateFactory.newCameraPosition(it)?.let { cameraUpdate ->
                                MapCameraUpdatePayload(
                                    cameraUpdate,
                                    favoriteData,
                                    Event.Builder(ClickMapMarkerAnimationFinishedEvent::class.java)
                                        .setPayload(favoritePayload),
                                    Event.Builder(ClickMapMarkerAnimationCanceledEvent::class.java)
                                        .setPayload(favoritePayload)
                                )
                            }
                        }
                    )
                )
            }
        } else if (isInState(SetOriginState::class.java) ||
            isInState(SetDestinationState::class.java) ||
            isInState(SetOriginMapMovingState::class.java) ||
            isInState(SetDestinationMapMovingState::class.java) ||
            isInState(SetOnMapDestinationState::class.java)
        ) {
            // Selection and map-moving states refresh the button against the live map centre.
            updateCurrentLocationButtonVisibility(null, mapState.getMapCenter().value)
        } else if (previousState is IdleState<*> && newState !is IdleState<*>) {
            // On leaving the idle states, both locations are null, so the last GPS location and
            // the map centre are used.
            updateCurrentLocationButtonVisibility(null, null)
        } else if (isViewActive() && newState is RefreshEmailVerificationStateInterface<*>) {
            // Call GetAccount to check if the user's email has been verified
            callGetAccount()
        }

        // Listen for auth errors after the active persona has changed
        val isActivePersonaChanged: Boolean =
            ifStateReturnOrElse(
                IdleState::class.java,
                ::isActivePersonaChangedState,
                false
            )
        // Auth handling is reset, then a listener is registered that dispatches each APIError as
        // AuthErrorEvent.
        if (isActivePersonaChanged) {
            AuthHandler.reset(getApplication<Application>())
            AuthHandler.registerAuthErrorListener(
                getApplication<Application>(),
                object : AuthErrorListener {
                    override fun onAuthError(apiError: APIError) {
                        dispatchEventWithData(
                            AuthErrorEvent::class.java,
                            apiError
                        )
                    }
                }
            )
        }
    }

    private fun isMapReadyAndMovingState(
        newState: State<*>,
        stateChangeType: SpecificStateChangeListener.StateChangeType,
    ): Boolean {
        // Only a STATE_ENTERED change counts; other change types never start the launch zoom.
        if (stateChangeType != SpecificStateChangeListener.StateChangeType.STATE_ENTERED) return false

        return newState is OriginMapReadyAndMovingState || newState is DestinationMapReadyAndMovingState
    }

    /**
     * Checks if the current state is a poi marker selection state
     *
     * @return is a poi marker selected
     */
    private fun isPoiMarkerSelected(): Boolean {
        // Only these two states count, so on-map POI selection leaves the button to the other
        // checks.
        return getCurrentState() is OriginPoiMarkerSelectedState ||
                getCurrentState() is DestinationPoiMarkerSelectedState
    }

    /**
     * Always visible; the interface filter is applied by the caller.
     */
    private fun visibleForTimetable(state: IdlePublicTransportationTimetableInterface<*>): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_VISIBLE
    }

    /**
     * Always visible; the interface filter is applied by the caller.
     */
    private fun visibleForLineDetails(state: IdlePublicTransportationLineDetailsInterface<*>): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_VISIBLE
    }

    /**
     * Reads the flag from the payload of the current IdleState.
     */
    private fun isActivePersonaChangedState(castState: IdleState<*>): Boolean {
        return castState.payload.isActivePersonaChanged()
    }

    /**
     * Goes by the map centre, not the GPS fix, and keeps the current zoom for the events. A null
     * centre does nothing.
     */
    private fun moveCameraToCurrentLocation() {
        mapState.getMapCenter().value?.googleStyleLatLng?.let {
            val currentZoom = mapState.getZoomLevel()

            moveCameraTo(it, currentZoom)
        }
    }

    fun moveCameraTo(targetLocation: LatLng, targetZoomLevel: Float?) {
        // The camera always moves at the default zoom; the map move events carry the requested zoom
        val cameraPosition = CameraPosition.Builder().target(targetLocation)
            .zoom(targetZoomLevel ?: 17.0f).build()
        // Example: a null zoom gives events with zoom 17, and 12 gives events with zoom 12; the
        // camera moves at 17 in both cases.
        postViewAction(
            ActionEvent(
                "map_camera_update_action",
                MapCameraUpdatePayload(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().target(targetLocation)
                            .zoom(17.0f).build()
                    ),
                    ViaLatLng(targetLocation),
                    Event.Builder(MapMoveFinishedEvent::class.java).setPayload(cameraPosition),
                    Event.Builder(MapMoveCanceledEvent::class.java).setPayload(cameraPosition)
                )
            )
        )
    }
}
