/*
 * Runs the trip details screen of a multi-leg trip. Loaders fetch the trip legs from the multi-leg
 * API into a raw route state. That state is combined with live fixed-route ETAs, and then with van
 * route markers and fixed-route vehicles, to form zoom-filtered map elements. Heartbeat collectors
 * started at construction react to the ride status: they switch the drawer, reload legs, mark the
 * route finished and follow the van while boarded. Cancellation either hands off through the event
 * bus or runs a fee lookup, an optional reason dialog, a confirmation dialog and the cancel
 * request, then waits for the ride to leave ACCEPTED. resetViewModelState, also run from
 * onCleared, stops loads, polling and analytics state.
 */
package via.rider.activities.multileg

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import via.rider.RiderApplication
import via.rider.account.AccountCredentialsRepository
import via.rider.activities.MapScreenActivity
import via.rider.activities.multileg.usecase.GetCancellationDetailsUseCase
import via.rider.activities.multileg.usecase.GetTripRouteDetailsFromLegacyMultiLegApi
import via.rider.activities.multileg.usecase.GetTripRouteDetailsFromMultiLegApi
import via.rider.activities.multileg.usecase.ResetScreenStateAfterClosingUseCase
import via.rider.activities.multileg.usecase.ShouldReloadNextRidesDataSource
import via.rider.activities.tickets.RemoteTicketsStage
import via.rider.analytics.AnalyticsTracker
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.logs.cancellation.CancelRideAnalyticsEvent
import via.rider.analytics.logs.cancellation.CancelRideScreen
import via.rider.analytics.logs.cancellation.CancellationAnalyticsData
import via.rider.analytics.logs.cancellation.CancellationConfirmedEvent
import via.rider.analytics.logs.cancellation.CancellationDialogShownEvent
import via.rider.analytics.logs.cancellation.CancellationSource
import via.rider.analytics.logs.cancellation.DirectCancellationSource
import via.rider.analytics.logs.cancellation.RiderLateCancellationSource
import via.rider.analytics.logs.cancellation.TripDetailsCancellationOrigin
import via.rider.eventbus.event.CancelRideRequestedEvent
import via.rider.eventbus.event.IntermodalTripFinishedEvent
import via.rider.eventbus.event.RidesChangedEvent
import via.rider.features.authentication.domain.AuthSession
import via.rider.features.authentication.jwt.domain.IsUserJwtAuthenticatedUseCase
import via.rider.features.cancellation.CancellationReasonModel
import via.rider.features.cancellation.ui.CancellationConfirmationDialogModel
import via.rider.features.cancellation.ui.CancellationReasonSelectionDialog
import via.rider.features.cancellation.use_case.IsCancellationReasonsEnableUseCase
import via.rider.features.cancellation.use_case.ResolveCancellationReasonsLookupUseCase
import via.rider.features.city.CityProvider
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.drawer.di.DrawerRouterProvider
import via.rider.features.common.usecase.GetRiderConfigurationUseCase
import via.rider.features.common.viewmodel.ViewModelState
import via.rider.features.dialog.DialogManager
import via.rider.features.dialogs.DialogEvent
import via.rider.features.dialogs.ErrorDialogEvent
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.fixed_route_realtime.data.mapper.FixedRouteAnalyticsProvider
import via.rider.features.fixed_route_realtime.data.mapper.FixedRouteEtaMapper
import via.rider.features.fixed_route_realtime.data.mapper.FixedRoutesRealTimeDataMapper
import via.rider.features.fixed_route_realtime.data.mapper.TrackableLegParser
import via.rider.features.fixed_route_realtime.domain.FixedRouteRealTimeManager
import via.rider.features.fixed_route_realtime.domain.IsLiveFixedRouteEnabledUseCase
import via.rider.features.heartbeat.FastHeartbeatUntilRideStatusChangeUseCase
import via.rider.features.heartbeat.HeartBeatManager
import via.rider.features.heartbeat.HeartbeatInfoRepository
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.im_late.mapper.ImLateDataObjectMapper
import via.rider.features.im_late.models.ImLateModel
import via.rider.features.intermodal.model.IntermodalLeg
import via.rider.features.intermodal.model.resolveTripDetailsRideType
import via.rider.features.map.MapElements
import via.rider.features.map.MarkerMapElement
import via.rider.features.map_debug.ZoomLevelRepository
import via.rider.features.navigation.NavigationEvent
import via.rider.features.navigation.OpenUrlNavigationEvent
import via.rider.features.navigation.TicketsNavigationEvent
import via.rider.features.proposal.usecase.ProposalFlowActionDispatcher
import via.rider.features.share_my_ride.analytics.ShareMyRideAnalyticsData
import via.rider.features.trip_details.analytics.TripDetailsAnalytics
import via.rider.features.trip_details.mapper.SelectedLegInfoMapper
import via.rider.features.trip_details.mapper.TripDetailsMapElementsMapper
import via.rider.features.trip_details.mapper.TripRouteMapper
import via.rider.features.trip_details.model.PickupTimeConfig
import via.rider.features.trip_details.model.TransitLegUiModel
import via.rider.features.trip_details.model.TripButtonUiModel
import via.rider.features.trip_details.model.TripRouteUiModel
import via.rider.features.trip_details.model.ViaRideLegUiModel
import via.rider.features.trip_details.ui.DraggableRideDetailsDrawerScreen
import via.rider.features.trip_details.usecase.TripDetailsScreenUseCase
import via.rider.features.trip_details.usecase.zoom_handling.HandleZoomUseCase
import via.rider.features.upcomingrides.entities.UpcomingItem.UpcomingRideItem
import via.rider.features.van_route.VanRouteRepository
import via.rider.features.web_verification.repository.WebVerificationRepository
import via.rider.features.web_verification.repository.WebVerificationRepositoryProvider
import via.rider.features.zoom_button.model.InRideZoomTrigger
import via.rider.features.zoom_button.model.MultiLegZoomTrigger
import via.rider.features.zoom_button.model.ZoomButtonModel
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.ZoomTrigger
import via.rider.features.zoom_button.model.type.InRideZoomType
import via.rider.features.zoom_button.model.type.MultiLegZoomType
import via.rider.frontend.entity.directions.DirectionsLeg
import via.rider.frontend.entity.intermodal.InterModalData
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.request.LegsDetailsFlowType
import via.rider.frontend.response.CancelPrescheduledRecurringSeriesRideResponse
import via.rider.frontend.response.GetCancellationDetailsResponse
import via.rider.frontend.response.LegDetailsResponse
import via.rider.frontend.response.WebVerificationResponse
import via.rider.infra.exception.ExceptionHandlerWrapper
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.LocaleUtils
import via.rider.interfaces.InRideAutoDismissible
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.model.multileg.EtaMarkerData
import via.rider.model.multileg.SelectedLegInfo
import via.rider.repository.LocalRiderConfigurationRepository
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.proposal.OnMultiLegResetToInitialEvent
import via.rider.statemachine.states.proposal.ProposalState
import via.rider.util.ClientUtil
import via.rider.viewmodel.MapViewModel
import via.statemachine.Event
import warwick.uni.R

/**
 * Holds route, zoom, loading, banner and dialog state for the trip details views. It serves as the
 * map's view model (map elements, zoom state, touch and zoom button input), as an auto-dismissible
 * in-ride dialog owner and as the multi-leg banner controller. Every background job runs in
 * viewModelScope, so each one ends when the ViewModel is cleared.
 */
class TripDetailsViewModel(
    application: Application,
    private val tripDetailsAnalytics: TripDetailsAnalytics,
    private val heartbeatInfoRepository: HeartbeatInfoRepository,
    private val heartBeatManager: HeartBeatManager,
    private val multilegUseCase: GetTripRouteDetailsFromMultiLegApi,
    private val legacyMultilegUseCase: GetTripRouteDetailsFromLegacyMultiLegApi,
    private val tripRouteMapper: TripRouteMapper,
    private val multiLegRepository: MultiLegRepository,
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
    private val imLateDataObjectMapper: ImLateDataObjectMapper,
    private val tripDetailsMapElementsMapper: TripDetailsMapElementsMapper,
    private val handleZoom: HandleZoomUseCase,
    private val vanRouteRepository: VanRouteRepository,
    private val concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
    private val dialogManager: DialogManager,
    private val isCancellationReasonsEnableUseCase: IsCancellationReasonsEnableUseCase,
    private val resolveCancellationReasonsLookupUseCase: ResolveCancellationReasonsLookupUseCase,
    private val getRiderConfigurationUseCase: GetRiderConfigurationUseCase,
    private val resetScreenStateAfterClosingUseCase: ResetScreenStateAfterClosingUseCase,
    private val fastHeartbeatUntilRideStatusChangeUseCase: FastHeartbeatUntilRideStatusChangeUseCase,
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: IsUserJwtAuthenticatedUseCase,
    private val shouldReloadNextRidesDataSource: ShouldReloadNextRidesDataSource,
    private val getCancellationDetailsUseCase: GetCancellationDetailsUseCase,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val fixedRouteManager: FixedRouteRealTimeManager,
    private val fixedRoutesRealTimeDataMapper: FixedRoutesRealTimeDataMapper,
    private val fixedRouteEtaMapper: FixedRouteEtaMapper,
    private val trackableLegParser: TrackableLegParser,
    private val zoomLevelRepository: ZoomLevelRepository,
    private val isLiveFixedRouteEnabledUseCase: IsLiveFixedRouteEnabledUseCase,
) : AndroidViewModel(application), MapViewModel, InRideAutoDismissible, MultiLegBannerController {
    // The latest leg load. loadRideLegs cancels it before starting another, each polling tick of
    // startTripDetails replaces it, and cancelLoadJobs cancels it.
    private var tripLoadJob: Job? = null

    // Passed unchanged to the reset use case by resetScreenAfterClosing. It may be null there.
    var selectedUseCase: TripDetailsScreenUseCase? = null

    private var hasPendingRefresh = false

    private var isScreenVisible = false

    private val zoomButtonFlow: Flow<ZoomTrigger>? = null

    // The pending route zoom. zoomOnRouteAfterLoading cancels it before starting a new one, so
    // only the newest load's wait for map elements can zoom.
    private var zoomJob: Job? = null

    // Set by setSubServiceKey or by showBanner. It feeds the cancellation reasons lookup and is
    // cleared by resetViewModelState.
    private var selectedSubServiceKey: String? = null

    // Emptied whenever fixed route polling stops.
    private val activeRequestIds: MutableSet<String> = LinkedHashSet()

    // The getter is renamed on the JVM so it cannot clash with the public getSelectedLegInfo().
    // Written by onLegSelected and set to null on reset.
    @get:JvmName("selectedLegInfoData")
    private val selectedLegInfo by lazy { MutableLiveData<SelectedLegInfo?>() }

    /**
     * The ETA marker of the selected leg: at its live vehicle, labelled with the live vehicle text
     * (or the leg title), in the leg's colour. Null when no leg or no vehicle position is known.
     */
    val routeUiModelState: LiveData<EtaMarkerData?> by lazy {
        selectedLegInfo.map { info ->
            val leg = info?.leg
            // Only the first live vehicle entry of the leg is used. Other vehicles on the same leg
            // get no marker.
            val location = leg?.liveVehicleData?.firstOrNull()?.location
            if (leg == null || location == null) {
                null
            } else {
                // legColor falls back to the map route line colour when the leg has no colour or
                // the string cannot be parsed.
                EtaMarkerData(
                    location = location,
                    label = info.liveVehicleText ?: info.title.orEmpty(),
                    color = legColor(leg.color),
                )
            }
        }
    }
    // Set by onZoomChanged: true from camera zoom 13 upward.
    @get:JvmName("zoomVisibleStateData")
    private val zoomVisibleState by lazy { MutableLiveData<Boolean>() }
    // Drives the repeated loads of startTripDetails. cancelLoadJobs cancels it.
    private val pollingTimer = MultiLegPollingTimer()
    // Used only by requestWebVerification to get the ticket purchase page.
    private val webVerificationRepository: WebVerificationRepository =
        WebVerificationRepositoryProvider.getInstance(application)

    // Runs before the state flows declared below exist. That is fine here because nothing in this
    // block reads them right away: the route provider is a lambda that is called only later.
    init {
        // The lambda reads the route, with ETAs applied, at the moment analytics asks for it, not
        // at registration.
        tripDetailsAnalytics.setTripRouteProvider { getCurrentTripRoute() }
        // The ETA mapper reports analytics through this adapter. Each of its methods forwards to
        // tripDetailsAnalytics, so both use one source, route description and trip data.
        fixedRouteEtaMapper.setAnalyticsProvider(
            object : FixedRouteAnalyticsProvider {
                override fun getAnalyticsSource(): String = tripDetailsAnalytics.getAnalyticsSource()
                override fun getRouteDescription(route: TripRouteUiModel): String =
                    tripDetailsAnalytics.getRouteDescription(route)
                override fun getTripAnalyticsData(): TripAnalyticsData? = tripDetailsAnalytics.getTripAnalyticsData()
            },
        )
        viewModelScope.launch {
            // Forwards every fixed route state event to analytics for the whole life of the
            // ViewModel.
            fixedRouteManager.events.collect { tripDetailsAnalytics.onFixedRouteState(it) }
        }
    }

    // The raw route without live ETAs. All loaders and updateFinished write here. Readers that
    // need ETAs go through tripRouteStateFlow. getCancellationAnalyticsData and
    // onZoomButtonClicked read this raw value.
    private val tripRouteState = MutableStateFlow<ViewModelState<TripRouteUiModel>>(ViewModelState.Loading())

    // Trip route state with the live fixed route ETAs applied
    private val tripRouteStateFlow: StateFlow<ViewModelState<TripRouteUiModel>> =
        combine(tripRouteState, fixedRouteManager.realTimeData) { state, realTimeData ->
            fixedRouteEtaMapper.applyEtas(state, realTimeData, getApplication<Application>())
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ViewModelState.Loading())

    // Starts at None. Written by applyHeartbeat, onTouch, onZoomButtonClicked, onDrawerHalfVisible
    // and zoomOnRouteAfterLoading. The map reads it through getZoomState.
    private val zoomStateMutable = MutableStateFlow<ZoomState>(ZoomState.None)
    private val zoomState: StateFlow<ZoomState> = zoomStateMutable

    // Rebuilt whenever the route, the van markers, the zoom level or the fixed-route data changes,
    // and mapped on the Default dispatcher. Because of WhileSubscribed it is computed only while
    // something collects it, and it stays null before that.
    private val tripMapElementsFlow: StateFlow<MapElements?> =
        combine(
            tripRouteStateFlow,
            vanRouteRepository.getMarkerFlow(),
            zoomLevelRepository.zoomLevel,
            fixedRouteManager.realTimeData,
        ) { state, vanRouteElements, zoomLevel, realTimeData ->
            withContext(Dispatchers.Default) {
                // Only a Success route gives trip elements. Loading and Error contribute nothing,
                // so the map then shows only van and fixed-route elements.
                val tripElements = (state as? ViewModelState.Success<TripRouteUiModel>)?.data
                    ?.let { tripDetailsMapElementsMapper.map(it) }
                val fixedRouteElements = fixedRoutesRealTimeDataMapper.map(realTimeData)
                // The merge result is null only when all three inputs are empty and there is no
                // trip element set. The zoom filter is skipped in that case.
                mergeMapElements(tripElements, vanRouteElements, fixedRouteElements)
                    ?.let { filterMapElementsByZoom(it, zoomLevel) }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    // True only while the heartbeat says ACCEPTED and map elements exist. distinctUntilChanged
    // makes collectors see changes only, not every heartbeat.
    private val acceptedZoomFlow: Flow<Boolean> =
        combine(heartbeatInfoRepository.heartbeatInfoFlow, mapElements, ::Pair)
            .map { (heartbeatInfo, mapElements) ->
                heartbeatInfo.rideStatus == RideStatus.ACCEPTED && mapElements != null
            }
            .distinctUntilChanged()

    // One-shot navigation requests for the view: ticket purchase or opening a URL. Starts null.
    private val navigationEvents = MutableLiveData<NavigationEvent?>(null)

    // Error dialogs from ticket and cancellation requests. Starts null.
    private val dialogEvents = MutableLiveData<DialogEvent?>(null)

    // Set to true by the onAccepted callback that fetchLegs passes only for ACCEPTED rides.
    // Cleared by dismissRiderLateWarning.
    private val riderLateWarningState = MutableStateFlow(false)

    private val imLateState = MutableStateFlow<ImLateModel?>(null)

    private val vehicleCodeState = MutableStateFlow<String?>(null)

    // The shared loading flag. The confirm dialog, the fee lookup, the flexity configuration fetch
    // and the cancellation collector (through progressStateOf) all write to it.
    private val loadingState = MutableStateFlow(false)

    // True while the heartbeat ride status is BOARDED. Exposed as getProgressFlow.
    private val heartbeatStatusFlow: StateFlow<Boolean> =
        heartbeatInfoRepository.heartbeatInfoFlow
            .map { it.rideStatus == RideStatus.BOARDED }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private val drawerRouter: DrawerRouter = DrawerRouterProvider.getInstance(application)

    // Kotlin runs initializers in textual order, and viewModelScope may run a launched collector
    // at once on the main thread. These listeners must start only after tripRouteStateFlow,
    // tripMapElementsFlow and drawerRouter above are assigned, because a collector can reach them on
    // its first value.
    init {
        // Each of these starts a collector in viewModelScope. All of them stop when the ViewModel
        // is cleared. The two heartbeat collectors receive the current heartbeat first, because it
        // is a StateFlow.
        registerHeartbeatRideStatusListener()
        registerHeartbeatListener()
        registerMultiLegIntermodalLegsFinished()
        registerStateLogging()
        registerIntermodalFirstLegFinished()
    }

    // Joins trip, van route and fixed-route elements, in that order. For example, no trip route,
    // two van markers and no fixed-route data give MapElements with the two van markers.
    private fun mergeMapElements(
        tripElements: MapElements?,
        vanRouteElements: MapElements?,
        fixedRouteElements: MapElements?,
    ): MapElements? {
        val merged = (tripElements?.elements ?: emptyList()) +
            (vanRouteElements?.elements ?: emptyList()) +
            (fixedRouteElements?.elements ?: emptyList())
        // When nothing is merged, tripElements comes back as is. That is null if the route isn't
        // Success, or an empty set that the zoom filter then receives.
        return if (merged.isNotEmpty()) MapElements(merged) else tripElements
    }

    // Used only after a confirmed cancellation when the intermodal legs are finished. If the
    // ViewModel is cleared before a non-ACCEPTED heartbeat arrives, the collection is cancelled
    // and the home search is never shown.
    private fun completeCancellationFlow(activity: FragmentActivity) {
        viewModelScope.launch {
            // heartbeatInfoFlow is a StateFlow, so its current value is checked first. If the ride
            // has already left ACCEPTED, the cancellation completes right away. Otherwise it waits
            // for the first heartbeat that isn't ACCEPTED (a cancellable status or none).
            CancellationStatusFilterFlow(heartbeatInfoRepository.heartbeatInfoFlow)
                .filter { it.rideStatus != RideStatus.ACCEPTED }
                .take(1)
                .collect(CancellationCollector(this@TripDetailsViewModel, activity))
            // With the ride details closed, the map goes back to its home search, as for any ended ride.
            drawerRouter.showHomeSearch()
        }
    }

    // Called on reset so that the next trip starts with no analytics and no ETA mapper data left
    // from this one.
    private fun clearTrackingState() {
        tripDetailsAnalytics.reset()
        fixedRouteEtaMapper.clear()
    }

    // Copies the list and replaces the pickup time of the first leg whose lowercased type equals
    // the VIA type. Precondition: such a leg must exist, because indexOfFirst returns -1 otherwise
    // and the indexed read throws.
    private fun applyPickupEta(legs: List<DirectionsLeg>, currentRideDetails: RideDetails): List<DirectionsLeg> {
        val mutableLegs = legs.toMutableList()
        val resolvedLegIndex = mutableLegs.indexOfFirst { leg -> leg.type?.lowercase() == MultiLegType.VIA.type }
        val currentVanLeg = mutableLegs[resolvedLegIndex]
        val originalPickupTime = currentVanLeg.pickupTime
        val pickupEtaTime = currentRideDetails.rideInfo.pickup?.etaTime
        // The original pickup time is kept when the ride has no pickup ETA, or when the leg has no
        // pickup time to copy the zone from.
        val updatedTimeAndZone = if (pickupEtaTime != null) {
            originalPickupTime?.let {
                // The ETA is converted to Double and then to Long, so any fraction is dropped. For
                // example, 1234.9 becomes 1234. Only unixTime changes; the rest of the time object
                // is copied.
                originalPickupTime.copy(unixTime = pickupEtaTime.toDouble().toLong())
            } ?: originalPickupTime
        } else {
            originalPickupTime
        }
        // The leg is copied with the new time. The caller's list and legs stay unchanged.
        mutableLegs[resolvedLegIndex] = currentVanLeg.copy(pickupTime = updatedTimeAndZone)
        return mutableLegs
    }

    // Merges live ride details, status and supplier into the route on the Default dispatcher, off
    // the main thread.
    private suspend fun enrichLegsWithViaRideData(
        tripRoute: TripRouteUiModel,
        currentRideDetails: RideDetails,
        rideStatus: RideStatus,
        rideSupplier: RideSupplier?,
    ): TripRouteUiModel = withContext(Dispatchers.Default) {
        tripRouteMapper.enrichWithViaRide(tripRoute, currentRideDetails, rideStatus, rideSupplier)
    }

    // Makes sure the configuration for one sub-service is loaded before the reasons check reads
    // it. Nothing is fetched when there is no per-sub-service map or the key is already in it.
    private suspend fun ensureFlexityConfigForSubService(subServiceKey: String) {
        val flexityConfigurationsPerSubService = localRiderConfigurationRepository.flexityConfigurationsPerSubService
        if (flexityConfigurationsPerSubService == null || flexityConfigurationsPerSubService.containsKey(subServiceKey)) {
            return
        }
        loadingState.value = true
        // Suspends until the configuration request either succeeds or fails. Both listeners resume
        // with Unit, so the cancellation continues either way. The isActive check keeps a late
        // second callback from resuming twice.
        suspendCancellableCoroutine<Unit> { continuation ->
            val cityId = CityProvider.getInstance().currentCityInfo?.cityId ?: Long.MIN_VALUE
            getRiderConfigurationUseCase.fetchConfiguration(
                false,
                ResponseListener { if (continuation.isActive) continuation.resume(Unit) },
                ErrorListener { if (continuation.isActive) continuation.resume(Unit) },
                false,
                cityId,
                listOf(subServiceKey),
            )
        }
        // Not reached if the waiting coroutine is cancelled, because cancellation throws out of
        // the suspension.
        loadingState.value = false
    }

    // Logs the cancel screen analytics, posts the dialog-shown event and then shows the
    // confirmation dialog. The default follow-up runs only when no onCancelConfirmed is given.
    private fun showCancellationConfirmationDialog(
        activity: FragmentActivity,
        rideId: Long,
        data: GetCancellationDetailsResponse?,
        cancellationSource: CancellationSource,
        cancellationReasonModel: CancellationReasonModel?,
        onCancelConfirmed: (() -> Unit)? = null,
    ) {
        // Built without a target ride id, so the analytics use the first ride leg of the raw
        // route.
        val analyticsData = getCancellationAnalyticsData()
        AnalyticsTracker.track(
            CancelRideAnalyticsEvent(
                CancelRideScreen,
                rideId.toString(),
                heartbeatInfoRepository.currentRideStatus,
                CancelRideAnalyticsEvent.RideWindowStart.Future,
                vanRouteRepository.isRouteVisible,
                vanRouteRepository.isTracking,
                data?.cancellation?.cancellationFee,
                data?.cancellation?.feeExplanation,
                analyticsData.rideType,
                analyticsData.proposalId,
                analyticsData.rideId,
                analyticsData.cancelAction,
            ),
        )
        RiderApplication.getInstance().eventBus.post(
            CancellationDialogShownEvent(
                data?.cancellation?.cancellationFee,
                data?.cancellation?.feeExplanation,
                cancellationSource,
                analyticsData,
                rideId,
            ),
        )
        // The fee explanation is the dialog title. When it is null or empty, the no-charge title
        // is used instead, while the fee, which may be null, is still passed.
        var title = data?.cancellation?.feeExplanation
        val cancellationFee = data?.cancellation?.cancellationFee
        if (title.isNullOrEmpty()) {
            title = RiderApplication.getInstance().getString(R.string.cancel_ride_dialog_title_no_charge)
        }
        // onConfirm posts the confirmed event, turns the loading flag on and sends the cancel
        // request. Progress updates from the request are ignored.
        val dialogModel = CancellationConfirmationDialogModel(
            activity,
            title = title,
            fee = cancellationFee,
            onConfirm = {
                RiderApplication.getInstance().eventBus.post(
                    CancellationConfirmedEvent(cancellationSource, rideId, analyticsData),
                )
                loadingState.value = true
                cancelRide(
                    rideId,
                    cancellationReasonModel?.reasonText,
                    activity,
                    Observer<Boolean> { },
                    Observer<CancelPrescheduledRecurringSeriesRideResponse> {
                        // A caller that passes onCancelConfirmed owns what happens next. Loading
                        // is cleared and the default drawer and heartbeat follow-up is skipped.
                        if (onCancelConfirmed != null) {
                            loadingState.value = false
                            onCancelConfirmed.invoke()
                            return@Observer
                        }
                        // Only an explicit false stops here, meaning the intermodal legs are not
                        // finished: loading clears and the drawer stays. Null or true go on with
                        // the full follow-up.
                        if (multiLegRepository.multiLegIntermodalLegsFinished.value == false) {
                            loadingState.value = false
                            return@Observer
                        }
                        // The loading flag stays on from this point until completeCancellationFlow
                        // sees the ride leave ACCEPTED and the cancellation collector clears it.
                        RiderApplication.getInstance().eventBus.post(RidesChangedEvent())
                        // First the van route is removed, then the heartbeat is sped up so a
                        // status change arrives sooner, and only then does the wait for the ride
                        // to leave ACCEPTED start.
                        vanRouteRepository.clearRoute()
                        fastHeartbeatUntilRideStatusChangeUseCase.start()
                        completeCancellationFlow(activity)
                    },
                    Observer<Exception> {
                        // A failed cancel clears loading and shows an error dialog. It carries the
                        // APIError, or null when the exception is of another kind.
                        loadingState.value = false
                        dialogEvents.value = ErrorDialogEvent(it as? APIError)
                    },
                )
                Unit
            },
            onDismiss = { },
        )
        dialogManager.showConfirmationDialog(dialogModel)
    }

    // Below zoom level 15 only markers that are always visible stay on the map
    private fun filterMapElementsByZoom(mapElements: MapElements, zoomLevel: Float): MapElements {
        // Example: at zoom 14.5, markers whose isAlwaysVisible is false are removed and every
        // other element stays. At exactly 15, nothing is filtered.
        if (zoomLevel < 15f) {
            return mapElements.withModels(
                mapElements.elements.filter { !(it is MarkerMapElement && !it.isAlwaysVisible) },
            )
        }
        return mapElements
    }

    private fun resetDrawer() {
        drawerRouter.reset()
    }

    // Starts live polling only for the legs that the parser finds trackable. Polling runs in
    // viewModelScope and ends with the ViewModel or with stopFixedRoutePolling.
    private fun startFixedRoutePollingForLegs(legs: List<DirectionsLeg>) {
        val targets = trackableLegParser.parse(legs)
        // With no trackable targets, no polling starts, and any realTimeData already present keeps
        // feeding the flows.
        if (targets.isEmpty()) {
            logger.debug("startFixedRoutePollingForLegs: no trackable targets found, skipping")
            return
        }
        val result = fixedRouteManager.startPolling(viewModelScope, targets)
        logger.debug("startFixedRoutePollingForLegs: startPolling result=$result for ${targets.size} target(s)")
    }

    // Asks for the ticket purchase page in the app's locale and turns the answer into a navigation
    // or error event.
    private fun requestPurchaseTickets(requestId: String?, proposalUuid: String?, scheduledForNow: Boolean) {
        val locale = LocaleUtils.getLocale(getApplication<Application>()).toLanguageTag()
        requestWebVerification(locale, proposalUuid, { response: WebVerificationResponse? ->
            if (response != null && !TextUtils.isEmpty(response.url)) {
                navigationEvents.value = TicketsNavigationEvent(
                    response,
                    AccessFromScreenEnum.Booking,
                    requestId,
                    proposalUuid.toString(),
                    proposalUuid,
                    scheduledForNow = scheduledForNow,
                )
            } else {
                // A missing response or URL gives an error dialog with no APIError attached.
                dialogEvents.value = ErrorDialogEvent(null)
            }
        }, { error: APIError ->
            MultiLegDetailsView.logger.warning("startTicketsActivity.onError - $error")
            dialogEvents.value = ErrorDialogEvent(error)
        })
    }

    // Stops only the leg load and its polling timer. Zoom jobs and fixed-route polling are stopped
    // separately in resetViewModelState.
    private fun cancelLoadJobs() {
        tripLoadJob?.cancel()
        pollingTimer.cancel()
    }

    // Maps boarded ride details on the Default dispatcher. A mapping failure is logged and shown
    // as Error instead of leaving the old route.
    private fun updateBoarded(rideDetails: RideDetails): Job = viewModelScope.launch {
        try {
            val tripRouteUIModel = withContext(Dispatchers.Default) {
                tripRouteMapper.mapBoarded(rideDetails)
            }
            tripRouteState.emit(ViewModelState.Success(tripRouteUIModel))
        } catch (exception: Exception) {
            ExceptionHandlerWrapper.getInstance().logException(exception)
            tripRouteState.emit(ViewModelState.Error(exception))
        }
    }

    // Example: a route with two ride legs and one transit leg ends with both ride legs and the
    // route itself FINISHED, and the transit leg unchanged.
    private fun updateFinished(): Job = viewModelScope.launch {
        // This reads the raw state and writes the result back into it. If no
        // Success route is present, nothing is emitted.
        val tripRoute = (tripRouteState.value as? ViewModelState.Success<TripRouteUiModel>)?.data
            ?: return@launch
        val finishedLegs = tripRoute.legs.map { leg ->
            if (leg is ViaRideLegUiModel) {
                leg.copy(rideStatus = RideStatus.FINISHED)
            } else {
                leg
            }
        }
        tripRouteState.emit(ViewModelState.Success(tripRoute.copy(legs = finishedLegs, rideStatus = RideStatus.FINISHED)))
    }

    private fun handleRideStatus(rideStatus: RideStatus?) {
        // A ride booked or under way shows its details (a booked one ends the proposal flow it came
        // from); once it ends, the drawer goes back to the home search.
        when (rideStatus) {
            // PENDING, ACCEPTED and BOARDED all show ride details. Only ACCEPTED also reloads the
            // legs.
            RideStatus.PENDING, RideStatus.ACCEPTED, RideStatus.BOARDED -> {
                val tripStateMachine = TripStateMachine.getInstance()
                // A proposal still open in the trip state machine is reset to its initial state,
                // so the booking flow does not stay on top of the ride details.
                if (tripStateMachine.state is ProposalState<*>) tripStateMachine.dispatch(Event.Builder(OnMultiLegResetToInitialEvent::class.java))
                // The drawer is reset before the ride details screen is shown.
                resetDrawer()
                drawerRouter.showRideDetails()
                if (rideStatus == RideStatus.ACCEPTED) loadRideLegs(rideStatus)
            }
            else -> if (drawerRouter.drawerScreen.value is DraggableRideDetailsDrawerScreen) drawerRouter.showHomeSearch()
        }
    }

    // The legs of the ride the driver is on the way to (TripRouteUIModelLoader): its trip route and
    // the ride the rider may be late for.
    private fun loadRideLegs(rideStatus: RideStatus) {
        // The heartbeat is read once, at call time. Later heartbeats do not change this load.
        val info = heartbeatInfoRepository.currentHeartbeatInfo
        // Cancelling first means only the newest load can emit a route.
        tripLoadJob?.cancel()
        tripLoadJob = viewModelScope.launch {
            try {
                // The loader is given this ViewModel so it can reach the helpers that the
                // companion exposes.
                val loader = TripRouteUIModelLoader(info.rideDetails, this@TripDetailsViewModel, rideStatus, info.rideId, info.proposalId?.toString(), false)
                // A failed load is only logged. The previous route state stays as it was.
                tripRouteState.emit(ViewModelState.Success(loader.invoke(this)))
            } catch (exception: Exception) {
                ExceptionHandlerWrapper.getInstance().logException(exception)
            }
        }
    }

    // Maps the waiting-for-ride details with their supplier on the Default dispatcher. Failure
    // gives an Error state.
    private fun updateWaitForRide(rideDetails: RideDetails, rideSupplier: RideSupplier): Job = viewModelScope.launch {
        try {
            val tripRouteUIModel = withContext(Dispatchers.Default) {
                tripRouteMapper.mapWaitingForRide(rideDetails, rideSupplier)
            }
            tripRouteState.emit(ViewModelState.Success(tripRouteUIModel))
        } catch (exception: Exception) {
            ExceptionHandlerWrapper.getInstance().logException(exception)
            tripRouteState.emit(ViewModelState.Error(exception))
        }
    }

    // False when the app configuration map is missing.
    private fun isFutureRidesCancellationFeeEnabled(): Boolean {
        return localRiderConfigurationRepository.appConfigurationMap?.isFutureRidesCancellationFeeEnabled ?: false
    }

    // Waits for the first non-null, non-empty map elements. Collecting them also starts
    // tripMapElementsFlow if nothing else collected it. The route zoom is emitted only if
    // handleZoom returns a value.
    private fun zoomOnRouteAfterLoading() {
        zoomJob?.cancel()
        zoomJob = viewModelScope.launch {
            val elements = mapElements.filterNotNull().first { it.elements.isNotEmpty() }
            val zoom = handleZoom.invoke(
                MultiLegZoomTrigger(MultiLegZoomType.ROUTE),
                getTripRouteStateFlow().value,
                elements,
            )
            if (zoom != null) {
                zoomStateMutable.tryEmit(zoom)
            }
        }
    }

    // Switching to a different proposal first shows Loading, so the old trip is not shown under
    // the new id. The same proposal keeps its old route visible until the new one arrives.
    private suspend fun loadLegs(
        proposalId: String?,
        currentRideDetails: RideDetails?,
        rideStatus: RideStatus?,
        currentActiveRideId: Long?,
        rideSupplier: RideSupplier?,
        shouldShowViaLegArc: Boolean,
        shouldEnrichData: Boolean,
    ) {
        val currentState = tripRouteState.value
        val isOtherProposal = currentState is ViewModelState.Success<TripRouteUiModel> &&
            currentState.data.proposalId != proposalId
        if (isOtherProposal) {
            tripRouteState.emit(ViewModelState.Loading())
        }
        try {
            val tripRouteUIModel = withContext(Dispatchers.Default) {
                // No live ETA is requested, no passenger count is given and the raw response is
                // ignored.
                fetchLegs(rideStatus, currentActiveRideId, false, { }, proposalId, null)
            }
            // Live ride data is merged in only when ride details and status are both present and
            // the caller asks for it.
            val tripRoute = if (currentRideDetails != null && rideStatus != null && shouldEnrichData) {
                enrichLegsWithViaRideData(tripRouteUIModel, currentRideDetails, rideStatus, rideSupplier)
            } else {
                tripRouteUIModel
            }
            // The legs go to the multi-leg repository only when the current heartbeat carries
            // intermodal data.
            if (heartbeatInfoRepository.currentHeartbeatInfo.interModalData != null) {
                multiLegRepository.setLegs(tripRoute.legs)
            }
            tripRouteState.emit(ViewModelState.Success(tripRoute))
        } catch (exception: Exception) {
            ExceptionHandlerWrapper.getInstance().logException(exception)
        }
    }

    // The single path to the multi-leg API for every loader here and, through fetchLegsFor,
    // outside the class. callback receives the raw response, and the mapped route is returned.
    private suspend fun fetchLegs(
        rideStatus: RideStatus?,
        currentActiveRideId: Long?,
        requestLiveEta: Boolean,
        callback: (LegDetailsResponse) -> Unit,
        proposalId: String?,
        passengersCount: Int?,
    ): TripRouteUiModel {
        // Only an ACCEPTED ride gets a callback that raises the rider-late warning.
        val onAccepted: (() -> Unit)? = if (rideStatus == RideStatus.ACCEPTED) {
            { riderLateWarningState.value = true }
        } else {
            null
        }
        return multilegUseCase.execute(
            GetTripRouteDetailsFromMultiLegApi.RequestParameters(
                getApplication<Application>(),
                proposalId,
                passengersCount,
                null,
                rideStatus,
                currentActiveRideId,
                requestLiveEta,
                onAccepted,
                LegsDetailsFlowType.INTERMODAL,
                callback,
            ),
        )
    }

    // Marks the route finished, tells listeners that rides changed, and also posts the intermodal
    // finish event for intermodal trips only.
    private fun onRideFinished() {
        updateFinished()
        RiderApplication.getInstance().eventBus.post(RidesChangedEvent())
        if (multiLegRepository.isIntermodalTrip.value == true) {
            RiderApplication.getInstance().eventBus.post(IntermodalTripFinishedEvent())
        }
    }

    private fun registerHeartbeatListener() {
        viewModelScope.launch {
            // Runs for each distinct heartbeat, because the flow is a StateFlow.
            heartbeatInfoRepository.heartbeatInfoFlow.collect { heartbeatInfo -> applyHeartbeat(heartbeatInfo) }
        }
    }

    // Changes to the current user's ride state
    private fun registerHeartbeatRideStatusListener() {
        // distinctUntilChanged makes handleRideStatus run once per status change, starting with
        // the current status at construction, and not on every heartbeat.
        viewModelScope.launch {
            heartbeatInfoRepository.heartbeatInfoFlow
                .map { it.rideStatus }
                .distinctUntilChanged()
                .collect { rideStatus -> handleRideStatus(rideStatus) }
        }
    }

    private fun registerIntermodalFirstLegFinished() {
        viewModelScope.launch {
            // Only logs each value.
            multiLegRepository.intermodalFirstLegFinished.collect {
                logger.debug("intermodal first leg finished: $it")
            }
        }
    }

    private fun registerMultiLegIntermodalLegsFinished() {
        viewModelScope.launch {
            // Only a true value finishes the ride. False and null are ignored.
            multiLegRepository.multiLegIntermodalLegsFinished.collect { finished ->
                if (finished == true) {
                    onRideFinished()
                }
            }
        }
    }

    private fun registerStateLogging() {
        viewModelScope.launch {
            // Logs each raw route state, without ETAs, for debugging.
            tripRouteState.collect { state -> logger.debug("tripRouteState: $state") }
        }
    }

    // Resolves fee details, then shows a reason dialog or goes straight to confirmation.
    private suspend fun cancelSingleRideSuspend(
        rideId: Long,
        activity: FragmentActivity,
        data: GetCancellationDetailsResponse?,
        cancellationSource: CancellationSource,
        onCancelConfirmed: (() -> Unit)?,
    ) {
        // Details passed by the caller win. With the future-ride fee feature off, there are no
        // details. Otherwise they are fetched while the loading flag is on.
        val response: GetCancellationDetailsResponse? = if (data != null) {
            data
        } else if (!isFutureRidesCancellationFeeEnabled()) {
            null
        } else {
            loadingState.value = true
            val details = getCancellationDetailsUseCase.execute(
                heartbeatInfoRepository.currentHeartbeatInfo.rideSupplier,
                rideId,
            )
            loadingState.value = false
            details
        }
        // A rider-late cancellation uses a fixed reason, skips the reason dialog and passes no
        // onCancelConfirmed, so the default follow-up runs.
        if (cancellationSource is RiderLateCancellationSource) {
            showCancellationConfirmationDialog(
                activity,
                rideId,
                response,
                cancellationSource,
                CancellationReasonModel("InterModal_2nd_leg_Rider_is_late", "InterModal_2nd_leg_Rider_is_late"),
            )
            return
        }
        // The lookup decides the sub-service key, the reason type and whether the flexity
        // configuration must be loaded first.
        val lookup = resolveCancellationReasonsLookupUseCase.resolve(cancellationSource, selectedSubServiceKey)
        val subServiceKey = lookup.subServiceKey
        val reasonType = lookup.cancelReasonType
        if (lookup.shouldEnsureFlexityConfig) {
            // May suspend on a network fetch before the reasons check reads the configuration.
            ensureFlexityConfigForSubService(subServiceKey)
        }
        // When reasons are off, the confirmation shows with no reason. Otherwise the reason the
        // rider picks is passed to the confirmation, and the dialog's other two callbacks do
        // nothing.
        if (!isCancellationReasonsEnableUseCase.isEnabled(subServiceKey)) {
            showCancellationConfirmationDialog(activity, rideId, response, cancellationSource, null, onCancelConfirmed)
        } else {
            val dialog = CancellationReasonSelectionDialog(
                activity,
                subServiceKey,
                reasonType,
                { reasonModel ->
                    showCancellationConfirmationDialog(
                        activity,
                        rideId,
                        response,
                        cancellationSource,
                        reasonModel,
                        onCancelConfirmed,
                    )
                },
                { },
                { },
            )
            dialogManager.showDialog(activity, dialog, true)
        }
    }

    // Acts only while BOARDED. With no zoom yet, it zooms to the van once. After that, an in-ride
    // zoom is recomputed on each heartbeat so the camera follows the van. FreeMove and multi-leg
    // zooms are left alone.
    private fun applyHeartbeat(heartbeatInfo: HeartbeatInfo) {
        if (heartbeatInfo.rideStatus == RideStatus.BOARDED) {
            val value = getZoomState().value
            if (value == ZoomState.None) {
                val zoom = handleZoom.invoke(
                    InRideZoomTrigger(InRideZoomType.VAN_LOCATION),
                    tripRouteStateFlow.value,
                    mapElements.value,
                )
                if (zoom != null) {
                    zoomStateMutable.tryEmit(zoom)
                    return
                }
            } else if (value is ZoomState.Zoomed) {
                // A zoom that came from a multi-leg trigger gives null here, so it is not
                // recomputed.
                val trigger = value.trigger as? InRideZoomTrigger
                if (trigger != null) {
                    val zoom = handleZoom.invoke(trigger, tripRouteStateFlow.value, mapElements.value)
                    if (zoom != null) {
                        zoomStateMutable.value = zoom
                    }
                }
            }
        }
    }

    fun clearProposalFlow() {
        proposalFlowHelperRepository.clear()
    }

    fun resetScreenAfterClosing() {
        // Runs the reset asynchronously with the current use case, which may be null.
        viewModelScope.launch { resetScreenStateAfterClosingUseCase.reset(selectedUseCase) }
    }

    override fun getZoomTriggerFlow(): Flow<ZoomTrigger>? = zoomButtonFlow

    fun setSubServiceKey(subServiceKey: String?) {
        selectedSubServiceKey = subServiceKey
    }

    // Each touch is tracked. During a boarded ride, the zoom becomes FreeMove, which stops
    // applyHeartbeat from following the van.
    override fun onTouch(motionEvent: MotionEvent?) {
        tripDetailsAnalytics.trackMapTouched()
        if (heartbeatInfoRepository.isRideStatus(RideStatus.BOARDED)) {
            zoomStateMutable.value = ZoomState.FreeMove
        }
    }

    fun getAcceptedZoomFlow(): Flow<Boolean> = acceptedZoomFlow

    fun getTripAnalyticsData(): TripAnalyticsData? = tripDetailsAnalytics.getTripAnalyticsData()

    // Reads the raw route. With targetRideId, the ride leg with that rideId is used; without it,
    // the first ride leg. For example, ride legs with rideId 4 and 9 and target 9 give the second
    // leg's tripRideId, and target 5 gives null.
    fun getCancellationAnalyticsData(targetRideId: Long? = null): CancellationAnalyticsData {
        val tripRoute = (tripRouteState.value as? ViewModelState.Success<TripRouteUiModel>)?.data
        val rideType = tripRoute?.legs?.filterIsInstance<IntermodalLeg>()?.let { resolveTripDetailsRideType(it) }
        val rideId = tripRoute?.legs?.let { legs ->
            val leg = if (targetRideId != null) {
                legs.firstOrNull { it is ViaRideLegUiModel && it.rideId == targetRideId }
            } else {
                legs.firstOrNull { it is ViaRideLegUiModel }
            }
            (leg as? ViaRideLegUiModel)?.tripRideId
        }
        return CancellationAnalyticsData(rideType, tripRoute?.proposalId, rideId)
    }

    fun getInterModalData(): InterModalData? = heartbeatInfoRepository.currentHeartbeatInfo.interModalData

    // Uses the raw route state, without ETAs, and applies the result only when one is returned.
    override fun onZoomButtonClicked(activity: MapScreenActivity, model: ZoomButtonModel<*>) {
        val zoom = handleZoom.invoke(activity, model, tripRouteState.value, mapElements.value)
        if (zoom != null) {
            zoomStateMutable.value = zoom
        }
    }

    // Null unless the route, with ETAs applied, is Success. It reads the WhileSubscribed flow,
    // which holds its initial Loading until something collects it.
    fun getCurrentTripRoute(): TripRouteUiModel? =
        (tripRouteStateFlow.value as? ViewModelState.Success<TripRouteUiModel>)?.data

    fun getDialogEvents(): LiveData<DialogEvent?> = dialogEvents

    fun getDrawerRouter(): DrawerRouter = drawerRouter

    // Each tick of the polling timer starts a polling load: live ETAs, no loading state, no route
    // zoom, and errors do not replace the last good route. Every tick replaces tripLoadJob.
    fun startTripDetails(
        context: Context,
        proposalId: String,
        proposalType: String?,
        recurringRideType: RecurringType?,
        legacyActivityObserver: Observer<Pair<LegDetailsResponse, TripRouteUiModel>>? = null,
        showImLateOption: Boolean,
        passengersCount: Int?,
        legsDetailsFlowType: LegsDetailsFlowType,
        proposalPrice: String? = null,
        pickupTimeConfig: PickupTimeConfig? = null,
    ) {
        pollingTimer.startTimer {
            tripLoadJob = loadLegsWithLegacyUiSupport(
                context,
                proposalId,
                proposalType,
                recurringRideType,
                legacyActivityObserver,
                null,
                null,
                null,
                true,
                false,
                showImLateOption,
                passengersCount,
                legsDetailsFlowType,
                proposalPrice,
                pickupTimeConfig,
                true,
            )
        }
    }

    fun getImLateState(): MutableStateFlow<ImLateModel?> = imLateState

    /** The vehicle code that the rider types to board; null while the input is closed. */
    fun getVehicleCodeInput(): MutableStateFlow<String?> = vehicleCodeState

    /** Whether the rider may type the vehicle's QR code by hand (the configuration's qr_manual_input). */
    fun isQrManualInputEnabled(): Boolean = localRiderConfigurationRepository.appConfigurationMap?.qrManualInput != null

    // The combined, zoom-filtered map elements that the map view draws.
    override val mapElements: StateFlow<MapElements?>
        get() = tripMapElementsFlow

    fun getNavigationEvents(): LiveData<NavigationEvent?> = navigationEvents

    // Mutable, so callers may also write the selection directly. onLegSelected is the usual
    // writer.
    fun getSelectedLegInfo(): MutableLiveData<SelectedLegInfo?> = selectedLegInfo

    // Example: legs ride(4), another leg kind, transit, ride(8) with target 8. Ride and transit
    // legs are [ride 4, transit, ride 8], so legPosition is 3. Ride legs are [4, 8], so
    // ridePosition is 2. With no target or an unknown target, both positions are null.
    fun getShareMyRideAnalyticsData(targetRideId: Long?): ShareMyRideAnalyticsData {
        val tripRoute = getCurrentTripRoute()
        val rideType = tripRoute?.legs?.filterIsInstance<IntermodalLeg>()?.let { resolveTripDetailsRideType(it) }
        val rideId = tripRoute?.legs?.let { legs ->
            val leg = if (targetRideId != null) {
                legs.firstOrNull { it is ViaRideLegUiModel && it.rideId == targetRideId }
            } else {
                legs.firstOrNull { it is ViaRideLegUiModel }
            }
            (leg as? ViaRideLegUiModel)?.tripRideId
        }
        // 1-based position of the target ride among ride and transit legs
        val legPosition = tripRoute?.legs?.let { legs ->
            val rideAndTransitLegs = legs.filter { it is ViaRideLegUiModel || it is TransitLegUiModel }
            if (targetRideId != null) {
                rideAndTransitLegs
                    .indexOfFirst { it is ViaRideLegUiModel && it.rideId == targetRideId }
                    .takeIf { it >= 0 }
                    ?.plus(1)
            } else {
                null
            }
        }
        // 1-based position of the target ride among ride legs only
        val ridePosition = tripRoute?.legs?.let { legs ->
            val rideLegs = legs.filterIsInstance<ViaRideLegUiModel>()
            if (targetRideId != null) {
                rideLegs
                    .indexOfFirst { it.rideId == targetRideId }
                    .takeIf { it >= 0 }
                    ?.plus(1)
            } else {
                null
            }
        }
        // The first value is the current time in milliseconds as a string.
        return ShareMyRideAnalyticsData(
            System.currentTimeMillis().toString(),
            tripRoute?.proposalId,
            rideType,
            rideId,
            legPosition,
            ridePosition,
        )
    }

    fun getZoomVisibleState(): MutableLiveData<Boolean> = zoomVisibleState

    // Also forgets the active request ids, so the next polling starts empty.
    fun stopFixedRoutePolling() {
        fixedRouteManager.stopPolling()
        activeRequestIds.clear()
    }

    override fun getLoadingFlow(): StateFlow<Boolean> = loadingState

    fun getRiderLateWarningFlow(): StateFlow<Boolean> = riderLateWarningState

    fun getTripRouteStateFlow(): StateFlow<ViewModelState<TripRouteUiModel>> = tripRouteStateFlow

    // Runs the block with the analytics object as receiver.
    fun applyAnalytics(block: TripDetailsAnalytics.() -> Unit) {
        tripDetailsAnalytics.block()
    }

    fun requestWebVerification(
        locale: String,
        proposalUUID: String?,
        responseListener: ResponseListener<WebVerificationResponse>,
        errorListener: ErrorListener,
    ) {
        // Always asks for the ticket purchase stage.
        webVerificationRepository.fetchWebVerification(
            RemoteTicketsStage.PURCHASE_TICKETS,
            locale,
            proposalUUID,
            responseListener,
            errorListener,
            false,
        )
    }

    override fun getZoomState(): StateFlow<ZoomState> = zoomState

    fun isAccepted(): Boolean = heartbeatInfoRepository.isRideStatus(RideStatus.ACCEPTED)

    fun isBoarded(): Boolean = heartbeatInfoRepository.isRideStatus(RideStatus.BOARDED)

    // Asks the heartbeat manager, whereas isBoarded reads the heartbeat repository.
    val isBoardedStatus: Boolean
        get() = heartBeatManager.isInRideStatus(status = RideStatus.BOARDED)

    override fun onDialogAutoDismissed() {
        // Only logs; no state changes when the dialog is dismissed.
        logger.info("tripDetailsDialog auto dismissed due to in ride")
    }

    // Loads the legs of one proposal, emits the route and reports to optional legacy observers.
    // isPolling marks repeated background loads, which must not show Loading, zoom or replace a
    // good route with an error.
    fun loadLegsWithLegacyUiSupport(
        context: Context,
        proposalId: String,
        proposalType: String?,
        recurringRideType: RecurringType?,
        legacyActivityObserver: Observer<Pair<LegDetailsResponse, TripRouteUiModel>>? = null,
        legacyProgressObserver: Observer<Boolean>?,
        legacyErrorObserver: Observer<Exception>?,
        rideStatus: RideStatus?,
        requestLiveEta: Boolean,
        shouldShowLoading: Boolean = true,
        showImLateOption: Boolean = false,
        passengersCount: Int? = null,
        legsDetailsFlowType: LegsDetailsFlowType,
        proposalPrice: String? = null,
        pickupTimeConfig: PickupTimeConfig? = null,
        isPolling: Boolean = false,
    ): Job = viewModelScope.launch {
        // The progress observer is told about a visible load. Loading goes into the route state
        // only for a first load.
        if (shouldShowLoading) {
            legacyProgressObserver?.onChanged(true)
            if (!isPolling) {
                tripRouteState.emit(ViewModelState.Loading())
            }
        }
        try {
            // Set only if fetchLegs invokes the callback. Without a response, the legacy observer
            // and fixed-route polling are skipped.
            var legDetailsResponse: LegDetailsResponse? = null
            val tripRoute = fetchLegs(
                rideStatus,
                null,
                requestLiveEta,
                { response -> legDetailsResponse = response },
                proposalId,
                passengersCount,
            )
            // The route is emitted before the legacy observer runs, so state collectors see it
            // first.
            tripRouteState.emit(ViewModelState.Success(tripRoute))
            legDetailsResponse?.let { response ->
                legacyActivityObserver?.onChanged(Pair(response, tripRoute))
                // Live fixed-route polling starts only when the feature is enabled, using the raw
                // response legs.
                if (isLiveFixedRouteEnabledUseCase.isEnabled()) {
                    startFixedRoutePollingForLegs(response.legs.orEmpty())
                }
            }
            if (showImLateOption) {
                imLateState.value = imLateDataObjectMapper.map(tripRoute)
            }
            // Only a first load zooms to the route. Polling ticks leave the camera where the rider
            // put it.
            if (!isPolling) {
                zoomOnRouteAfterLoading()
            }
        } catch (exception: Exception) {
            ExceptionHandlerWrapper.getInstance().logException(exception)
            // A polling failure keeps the last route. The error observer is still told in both
            // cases.
            if (!isPolling) {
                tripRouteState.emit(ViewModelState.Error(exception))
            }
            legacyErrorObserver?.onChanged(exception)
        } finally {
            // Balances the true sent at the start, on success and on failure.
            if (shouldShowLoading) {
                legacyProgressObserver?.onChanged(false)
            }
        }
    }

    fun getHeartbeatInfoFlow(): StateFlow<HeartbeatInfo> = heartbeatInfoRepository.heartbeatInfoFlow

    fun dismissRiderLateWarning() {
        riderLateWarningState.value = false
    }

    fun onTripButtonClicked(button: TripButtonUiModel, scheduledForNow: Boolean) {
        val userId = AuthSession.getInstance().userId
        val tripAnalyticsData = tripDetailsAnalytics.getTripAnalyticsData()
        when {
            // The buy ticket action is matched by its exact text. The tickets request uses the
            // analytics request id and proposal uuid, either of which may be null.
            button.action == "BUY_TICKET" -> {
                tripDetailsAnalytics.trackBuyTicketClicked(userId)
                requestPurchaseTickets(tripAnalyticsData?.requestId, tripAnalyticsData?.proposalUuid, scheduledForNow)
            }
            // Without a URL or SSO URL the proposal flow goes back to its initial state
            button.ssoUrl.isNullOrEmpty() && button.url.isNullOrEmpty() ->
                ProposalFlowActionDispatcher.dispatch("RESET_TO_INITIAL")
            else -> {
                // Zero legs when no analytics or intermodal data is available.
                val legsCount = tripAnalyticsData?.interModalData?.legs?.size ?: 0
                tripDetailsAnalytics.trackTripButtonClicked(
                    tripAnalyticsData?.proposalUuid,
                    legsCount,
                    button.analyticsName,
                )
                // Opens the button's URL, its SSO URL, or both as given.
                navigationEvents.value = OpenUrlNavigationEvent(button.url, button.ssoUrl)
            }
        }
    }

    fun onDrawerHalfVisible() {
        // Zooms to the whole route using the current map elements, which may still be null.
        viewModelScope.launch {
            val zoom = handleZoom.invoke(
                MultiLegZoomTrigger(MultiLegZoomType.ROUTE),
                getTripRouteStateFlow().value,
                mapElements.value,
            )
            if (zoom != null) {
                // Reset first so that the same zoom state is applied again
                zoomStateMutable.value = ZoomState.None
                // StateFlow skips equal values and conflates quick updates. The short pause lets
                // collectors see None before the zoom is set again.
                delay(50)
                zoomStateMutable.value = zoom
            }
        }
    }

    override fun onCleared() {
        // State is reset before super.onCleared.
        resetViewModelState()
        super.onCleared()
    }

    // parseColor throws on text it cannot read, and runCatching turns that into the fallback. For
    // example, "#1E88E5" parses and "not-a-color" gives the route line colour.
    private fun legColor(color: String?): Int =
        color?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
            ?: androidx.core.content.ContextCompat.getColor(getApplication(), R.color.map_route_line)

    fun onLegSelected(legData: DirectionsLeg?) {
        // Only the first live vehicle of the leg is passed on. A null leg gives null here too.
        val liveVehicleData = legData?.liveVehicleData?.firstOrNull()
        getSelectedLegInfo().value = SelectedLegInfoMapper.map(getApplication<Application>(), legData, liveVehicleData)
    }

    override fun getProgressFlow(): StateFlow<Boolean> = heartbeatStatusFlow

    fun onZoomChanged(currentZoom: Float) {
        // For example, 12.9 hides the zoom control and 13 shows it. Every change is also tracked.
        getZoomVisibleState().value = currentZoom >= 13f
        tripDetailsAnalytics.trackZoomChanged(currentZoom)
    }

    // Banner visibility and dismissal for the multi-leg banner controller.
    private val bannerVisibleState = MutableStateFlow(false)
    private val bannerDismissedState = MutableStateFlow(false)
    override val bannerVisible: StateFlow<Boolean> = bannerVisibleState
    override val bannerDismissed: StateFlow<Boolean> = bannerDismissedState

    override fun hideBanner() {
        bannerVisibleState.value = false
        // Dismissed stays true afterwards. showBanner does not clear it.
        bannerDismissedState.value = true
    }

    override fun showBanner(bannerItem: UpcomingRideItem) {
        bannerVisibleState.value = true
        // The banner's sub-service key becomes the one that later cancellation reason lookups use.
        setSubServiceKey(bannerItem.bookingSubServiceKey)
        tripDetailsAnalytics.trackBannerClicked(bannerItem)
    }

    // Sends the cancel request and reports through the three observers.
    fun cancelRide(
        rideId: Long,
        cancellationReasonText: String?,
        context: Context,
        progressObserver: Observer<Boolean>,
        observer: Observer<CancelPrescheduledRecurringSeriesRideResponse>,
        errorObserver: Observer<Exception>?,
    ): Job = viewModelScope.launch {
        // Stored credentials go with the request only when the user is not JWT authenticated.
        val whoAmI = if (isUserJwtAuthenticatedUseCase.isAuthenticated()) {
            null
        } else {
            accountRepository.getCredentials().orElse(null)
        }
        // -1 is used when there is no current city.
        val cityId = CityProvider.getInstance().currentCityInfo?.cityId ?: -1L
        val clientDetails = ClientUtil(context).getClientDetails()
        // Progress turns on before the request and off before either observer runs, on both
        // outcomes.
        progressObserver.onChanged(true)
        try {
            val response = multiLegRepository.cancelRide(whoAmI, cityId, clientDetails, rideId, cancellationReasonText)
            progressObserver.onChanged(false)
            observer.onChanged(response)
        } catch (exception: Exception) {
            ExceptionHandlerWrapper.getInstance().logException(exception)
            progressObserver.onChanged(false)
            errorObserver?.onChanged(exception)
        }
    }

    // Entry point for cancelling one ride from the trip details.
    fun cancelSingleRide(
        rideId: Long,
        activity: FragmentActivity,
        data: GetCancellationDetailsResponse?,
        cancellationSource: CancellationSource,
        rideStatus: RideStatus? = null,
        onCancelConfirmed: (() -> Unit)? = null,
    ) {
        // When the screen does not handle cancellation itself, and the source is not the direct
        // one, the request is posted as an event with this ride's analytics and nothing else runs
        // here. A null handled flag counts as not handled.
        if (multiLegRepository.isCancellationHandledInScreen.value != true &&
            cancellationSource != DirectCancellationSource
        ) {
            RiderApplication.getInstance().eventBus.post(
                CancelRideRequestedEvent(
                    source = TripDetailsCancellationOrigin,
                    analyticsData = getCancellationAnalyticsData(rideId),
                    rideId = rideId,
                    rideStatus = rideStatus,
                ),
            )
            return
        }
        viewModelScope.launch {
            cancelSingleRideSuspend(rideId, activity, data, cancellationSource, onCancelConfirmed)
        }
    }

    // Asks the data source to reload the next rides.
    fun reloadNextRides(): Job = viewModelScope.launch { shouldReloadNextRidesDataSource.reload() }

    // Called from onCleared and usable directly. It leaves the route and zoom state flows as they
    // are.
    fun resetViewModelState() {
        cancelLoadJobs()
        stopFixedRoutePolling()
        getSelectedLegInfo().value = null
        hasPendingRefresh = false
        isScreenVisible = false
        selectedSubServiceKey = null
        clearTrackingState()
        zoomJob?.cancel()
        zoomJob = null
    }

    // These internal accessors let helpers in the same module reach private state and methods.
    companion object {
        val logger: ViaLogger = ViaLogger.getLogger(TripDetailsViewModel::class.java)

        /** The loading flag that the cancellation collector clears. */
        internal fun progressStateOf(model: TripDetailsViewModel): MutableStateFlow<Boolean> = model.loadingState

        /** Fetches the legs of a trip through [model], as its own loads do. */
        internal suspend fun fetchLegsFor(
            model: TripDetailsViewModel,
            rideStatus: RideStatus?,
            id: Long?,
            shouldForceRefresh: Boolean,
            onResponse: (LegDetailsResponse) -> Unit,
            proposalId: String?,
            passengers: Int?,
        ): TripRouteUiModel = model.fetchLegs(rideStatus, id, shouldForceRefresh, onResponse, proposalId, passengers)

        /** The I'm-late state of [model], for the leg-details loader. */
        internal fun imLateStateOf(model: TripDetailsViewModel): MutableStateFlow<ImLateModel?> = model.imLateState

        /** The I'm-late mapper of [model], for the leg-details loader. */
        internal fun imLateMapperOf(model: TripDetailsViewModel): ImLateDataObjectMapper = model.imLateDataObjectMapper

        /** The analytics of [model], for the zoom collector. */
        internal fun analyticsOf(model: TripDetailsViewModel): TripDetailsAnalytics = model.tripDetailsAnalytics

        /** Applies the current ride's pickup ETA to [legs] as [model] does. */
        internal fun applyPickupEtaFor(
            model: TripDetailsViewModel,
            legs: List<DirectionsLeg>,
            currentRideDetails: RideDetails,
        ): List<DirectionsLeg> = model.applyPickupEta(legs, currentRideDetails)

        /** The trip route mapper of [model], for the leg enricher outside the class. */
        internal fun tripRouteMapperOf(model: TripDetailsViewModel): TripRouteMapper = model.tripRouteMapper

        /** Pairs a heartbeat with the map model; never suspends. */
        @Suppress("UNUSED_PARAMETER")
        internal fun heartbeatMapPairFactory(
            heartbeatInfo: HeartbeatInfo,
            container: via.rider.features.map.MapElementsModelsContainer,
            continuation: kotlin.coroutines.Continuation<Pair<HeartbeatInfo, via.rider.features.map.MapElementsModelsContainer>>,
        ): Any? = Pair(heartbeatInfo, container)
    }
}
