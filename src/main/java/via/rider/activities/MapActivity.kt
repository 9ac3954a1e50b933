package via.rider.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import via.rider.account.EmailVerificationPrompt
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.consent_manager.usecase.UnknownConsentChecker
import via.rider.features.consent_manager.view.ConsentManagerIntroBottomSheet
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.features.alternative_lines.AlternativeLinesSheet
import via.rider.features.alternative_lines.AlternativeLinesViewModel
import via.rider.components.ViaDrawerLayout
import via.rider.components.components.FloatingPinView
import via.rider.components.components.MapAdapterRegistry
import via.rider.components.components.ToolbarView
import via.rider.components.components.timetable.PublicTransportTimetableBottomView
import via.rider.controllers.controllers.MapStateScope
import via.rider.controllers.controllers.buildState
import via.rider.controllers.googlemap.GoogleMapController
import via.rider.controllers.googlemap.MapCameraController
import via.rider.controllers.googlemap.ServicePolygonController
import via.rider.eventbus.event.AnimateMapEvent
import via.rider.eventbus.event.CancelRideRequestedEvent
import via.rider.eventbus.event.QrScanEvent
import via.rider.frontend.request.BoardRideRequest
import via.rider.frontend.request.CancelRideProposalRequest
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.ride.RideStatus
import via.rider.util.ClientUtil
import via.rider.repository.repository.RepositoriesContainer
import via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel
import via.rider.dialog.PrescheduleConfirmationDialog
import via.rider.dialog.PrescheduleConfirmationDialogFragment
import via.rider.frontend.response.PrescheduledRecurringRideResponse
import via.rider.features.common.drawer.DrawerContainer
import via.rider.features.deeplinks.delegates.DeeplinkErrorDelegate
import via.rider.features.deeplinks.usecase.ProposalDeeplinkParser
import via.rider.features.dialog.DialogManagerProvider
import via.rider.features.dialogs.ErrorDialogEvent
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.delegates.AnimateCameraToCurrentLocationDelegate
import via.rider.features.home_search_screen.di.StateClassRegistry
import via.rider.features.home_search_screen.usecase.state_machine.LegacyMapMarkerSelectedUseCase
import via.rider.features.map.models.StopModel
import via.rider.features.navigation.NavigationEvent
import via.rider.features.navigation.NavigationHandler
import via.rider.features.navigation.OpenUrlNavigationEvent
import via.rider.features.navigation.RemoteTicketsNavItem
import via.rider.features.navigation.TicketsNavigationEvent
import via.rider.features.poi.repository.GetPoiMarkerModelsUseCase
import via.rider.features.poi.viewmodel.PoiViewModel
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.map.di.MapCoroutineScopeFactory
import via.rider.features.map.di.MapDataSourceFactory
import via.rider.features.map.di.MapDrawerAdapterFactory
import via.rider.features.map.di.MapModule
import via.rider.features.map_debug.MapDebugFeatureFlag
import via.rider.features.map_debug.MapDebugTag
import via.rider.features.map_debug.c
import via.rider.features.debug.settings.repository.PreferenceKey
import via.rider.features.msp.viewmodel.MspSelectionViewModel
import via.rider.features.polygons.GeoPoint
import via.rider.features.service_area.module.ServiceAreaViewModelProvider
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.frontend.entity.location.ManualSelectionWhitelistType
import via.rider.model.AddressEntity
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.features.map.setonmap.SetOnMapViewModel
import via.rider.features.no_show.delegates.NoShowMessageDialogDelegate
import via.rider.features.proposal.delegates.ToolbarCancelButtonVisibilityDelegate
import via.rider.features.proposal.delegates.BookingFailureObserver
import via.rider.features.proposal.delegates.PrescheduleSuccessObserver
import via.rider.features.proposal.delegates.HeartbeatAfterRideConfirmation
import via.rider.features.proposal.delegates.OpenExternalAppDeepLinkDelegate
import via.rider.features.proposal.delegates.ProposalErrorCollector
import via.rider.features.proposal.ui.g1
import via.rider.features.proposal.usecase.OnProposalErrorUseCase
import via.rider.features.ride_capping.view_model.RideCappingServicesListViewModel
import via.rider.features.trip_details.TripDetailsEntryPoint
import via.rider.features.timeslots.delegates.TimeslotErrorHandler
import via.rider.features.timeslots.di.TimeslotsNavigatorFactory
import via.rider.features.timeslots.di.TimeslotsNavigatorModule
import via.rider.features.timeslots.di.TimeslotsRepositoryProvider
import via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel
import via.rider.features.tutorial.ui.TutorialOverlay
import via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel
import via.rider.features.upcomingrides.UpcomingRidesBanner
import via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel
import via.rider.features.zoom_button.LegacyTripDetailsZoomButtonViewModel
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.fragments.NavigationDrawerFragment
import via.rider.infra.entity.announcement.Announcement
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.interfaces.controller.MapCameraListener
import via.rider.model.MapZoomChange
import via.rider.model.ProposalDeeplinkWrapper
import via.rider.repository.FavoriteMarkersDataRepository
import via.rider.repository.entities.PoiEntity
import via.rider.activities.tickets.RemoteTicketsStage
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.map.MapReadyEvent
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.DestinationPoiPublicTransportWithLineDetailsSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiPublicTransportWithLineDetailsSelectedState
import via.rider.statemachine.viewaction.ButtonActionHandler
import via.rider.statemachine.viewaction.MapCameraUpdatePayload
import via.rider.statemachine.viewaction.StartActivityViewAction
import via.rider.util.LocationProviderInstance
import via.rider.util.coroutines.CollectDelegatesRunner
import via.rider.viewmodel.FloatingPinViewModel
import via.rider.viewmodel.IdleViewModel
import via.rider.viewmodel.InfoViewsViewModel
import via.rider.viewmodel.LegacyMapViewModel
import via.rider.viewmodel.MainFlowMapAdapter
import via.rider.viewmodel.MainFlowViewModelAdapter
import via.rider.viewmodel.MarkersViewModel
import via.rider.viewmodel.ToolbarViewModel
import via.rider.viewmodel.TripGlobalViewModel
import via.rider.viewmodel.mapactivity.MapActivityViewModel
import via.smvvm.ActionEvent
import via.smvvm.BaseViewModel
import via.statemachine.Event
import warwick.uni.R

/**
 * The main screen: the map under the toolbar, the drawer that the trip state machine opens over
 * it, the side menu, and the splash overlay that covers them until the map is ready and the first
 * drawer shows. The state machine's view models drive the drawers, what the map draws and where
 * its camera goes; this activity creates and attaches them, carries out their view actions and
 * reports the map's events back to them.
 */
open class MapActivity : ViaRiderActivity(), MapCameraListener {

    private val entryPoint: MapActivityEntryPoint by lazy {
        EntryPoints.get(this, MapActivityEntryPoint::class.java)
    }

    /** One presenter shows and hides the splash: it keeps the container it showed it in. */
    private val splashOverlayPresenter by lazy { entryPoint.splashOverlayPresenter }
    private val drawerRouter by lazy { entryPoint.mapDrawerRouter }
    private val tripStateMachine = TripStateMachine.getInstance()
    private val mapModule = MapModule()

    /** The height of what is drawn at the bottom (the drawer), which the map keeps clear. */
    private val mapPadding = MapDataSourceFactory.provideDataSource(mapModule)
    private val mapReady = MutableStateFlow(false)

    private lateinit var drawerLayout: ViaDrawerLayout
    private lateinit var toolbarView: ToolbarView
    private lateinit var zoomButton: View
    private lateinit var mapActivityViewModel: MapActivityViewModel
    private lateinit var idleViewModel: IdleViewModel
    private lateinit var tripGlobalViewModel: TripGlobalViewModel
    private lateinit var tripDetailsViewModel: TripDetailsViewModel
    private lateinit var stateMachineViewModels: List<BaseViewModel<*>>
    private lateinit var mainFlowMapAdapter: MainFlowMapAdapter
    private var googleMapController: GoogleMapController? = null
    private var mapCameraController: MapCameraController? = null
    private var shownElements: MapElementsModelsContainer? = null

    /** The map's controller once the map is ready; null before. */
    fun getGoogleMapController(): GoogleMapController? = googleMapController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        drawerLayout = findViewById<ViaDrawerLayout>(R.id.mapDrawerLayout)!!
        val menu = supportFragmentManager.findFragmentById(R.id.mapMenuContainer) as? NavigationDrawerFragment
            ?: NavigationDrawerFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.mapMenuContainer, it).commitNow()
            }
        drawerLayout.addDrawerListener(menu.drawerListener)
        zoomButton = findViewById(R.id.zoomButton)!!

        // After a recreation the splash fragment comes back with the fragment manager's state.
        if (savedInstanceState == null && !intent.getBooleanExtra(EXTRA_SKIP_SPLASH, false)) {
            splashOverlayPresenter.showSplashOverlay(supportFragmentManager, findViewById<View>(R.id.splashOverlayContainer)!!)
        }

        createViewModels()
        // A proposal deep link that the launcher handed on goes to the booking flow.
        ProposalDeeplinkParser().parseDeeplink(intent)?.let { tripGlobalViewModel.processDeeplink(ProposalDeeplinkWrapper.from(it)) }
        setUpStopTimetable()
        setUpToolbar()
        setUpDrawer()
        bindManualZoneSelection()
        runDelegates()
        onBackPressedDispatcher.addCallback(this) { onBack() }
        lifecycleScope.launch {
            combine(mapReady, drawerRouter.isDrawerVisibleFlow()) { ready, drawerShown -> ready && drawerShown }.first { it }
            hideSplashOverlay()
        }

        // The email-verification announcement that sign-up hands on.
        (intent.getSerializableExtra(EXTRA_EMAIL_VERIFICATION_ANNOUNCEMENT) as? Announcement)
            ?.takeIf { savedInstanceState == null }?.let { EmailVerificationPrompt.show(this, it) }

        showConsentPopupWhenUnknown()
        showMapDebugOverlay()

        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragmentContainer) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.mapFragmentContainer, it).commitNow()
            }
        mapFragment.getMapAsync(::onMapReady)
    }

    /** The map debug overlay (its zoom level), while the developer settings show it. */
    private fun showMapDebugOverlay() {
        val shown = RiderRepositoryEntryPoint.fromApplication().debugSettingsRepository.getBoolean(PreferenceKey.pref_show_zoom_level_on_map.name)
        if (MapDebugFeatureFlag.isEnabled() && shown && supportFragmentManager.findFragmentByTag(MapDebugTag.className) == null) {
            supportFragmentManager.beginTransaction().add(R.id.mapDebugContainer, c(), MapDebugTag.className).commit()
        }
    }

    /** The consent popup slides up over the map once the account holds a consent whose status is unknown. */
    private fun showConsentPopupWhenUnknown() {
        lifecycleScope.launch {
            val consents = AccountDataManager.factory.getInstance().getDataFlow().mapNotNull { it.value?.riderConsent }.first()
            if (UnknownConsentChecker().hasUnknownConsent(HashMap(consents))) {
                findViewById<ConsentManagerIntroBottomSheet>(R.id.consentIntroBottomSheet)!!.show()
            }
        }
    }

    /**
     * The state machine's view models, attached to it and to this screen (their view actions and
     * dialogs come to [onViewAction]); the idle one drives the map on the home screen.
     */
    private fun createViewModels() {
        val actions = Observer<ActionEvent<*>> { onViewAction(it) }
        mapActivityViewModel = ViewModelProvider(this)[MapActivityViewModel::class.java]
        lifecycleScope.launch {
            mapActivityViewModel.getRateRideEvents().collect { parcel ->
                openActivity(Intent(this@MapActivity, RateRideActivity::class.java).putExtra(RateRideActivity.EXTRA_RIDE_FEEDBACK_PARCEL, parcel))
            }
        }
        idleViewModel = tripStateMachine.getViewModel(this, IdleViewModel::class.java, actions)
        tripGlobalViewModel = tripStateMachine.getViewModel(this, TripGlobalViewModel::class.java, actions)
        val floatingPinViewModel = tripStateMachine.getViewModel(this, FloatingPinViewModel::class.java, actions)
        stateMachineViewModels = listOf(
            idleViewModel,
            tripGlobalViewModel,
            tripStateMachine.getViewModel(this, ToolbarViewModel::class.java, actions),
            floatingPinViewModel,
            tripStateMachine.getViewModel(this, InfoViewsViewModel::class.java, actions),
        )
        // The pin over the map's centre, shown as its view model says; set on map takes its location.
        findViewById<FloatingPinView>(R.id.floatingPinView)!!.setViewModel(MutableLiveData(floatingPinViewModel))
        floatingPinViewModel.getPinVisibility().observe(this) { findViewById<FloatingPinView>(R.id.floatingPinView)!!.visibility = it }
        ViewModelProvider(this)[SetOnMapViewModel::class.java]

        val mainFlowViewModelAdapter = MainFlowViewModelAdapter(drawerRouter)
        mainFlowViewModelAdapter.registerForScreen(HomeSearchDrawerScreen::class.java, idleViewModel)
        mainFlowViewModelAdapter.registerForState(IdleState::class.java, idleViewModel)
        lifecycleScope.launch { tripStateMachine.stateFlow.collect(mainFlowViewModelAdapter::onStateChanged) }
        mainFlowMapAdapter = MainFlowMapAdapter(this, mainFlowViewModelAdapter, ViewModelProvider(this)[LegacyTripDetailsZoomButtonViewModel::class.java])
        // The ride under way: its details drawer follows the heartbeat and cancels here.
        tripDetailsViewModel = ViewModelProvider(this, entryPoint.tripDetailsViewModelFactory)[TripDetailsViewModel::class.java]
        EntryPoints.get(applicationContext, TripDetailsEntryPoint::class.java).multiLegRepository().setCancellationHandledInScreen(true)
        tripDetailsViewModel.getDialogEvents().observe(this) { event -> (event as? ErrorDialogEvent)?.let { showApiErrorDialog(it.error, null) } }
        tripDetailsViewModel.getNavigationEvents().observe(this, ::onTripNavigation)
    }

    /** A trip's button: buying tickets opens the ticket shop that the backend named; another opens its page. */
    private fun onTripNavigation(event: NavigationEvent?) {
        when (event) {
            is TicketsNavigationEvent -> NavigationHandler().navigate(this, RemoteTicketsNavItem(
                event.response, event.source, event.requestId, event.proposalId, event.proposalUuid,
                stage = RemoteTicketsStage.PURCHASE_TICKETS, scheduledForNow = event.scheduledForNow,
            ))
            is OpenUrlNavigationEvent -> (event.url ?: event.ssoUrl)?.let { openActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            else -> {}
        }
    }

    /**
     * A public-transport stop's timetable and its lines' details: the POI marker clicked last
     * is the stop; its timetable shows while its POI is selected, and goes with the selection. The
     * POI view model fetches the clicked POI's details, whose accessibility the stop's view shows.
     */
    private fun setUpStopTimetable() {
        val bottomView = findViewById<PublicTransportTimetableBottomView>(R.id.timetableBottomView)!!
        val poiViewModel = ViewModelProvider(this)[PoiViewModel::class.java]
        var clickedPoi: PoiEntity? = null
        lifecycleScope.launch {
            LegacyMapMarkerSelectedUseCase().observeMarkerSelected().collect { event ->
                clickedPoi = event.payload?.poi
                clickedPoi?.let { poiViewModel.selectedPoiMarkerFlow.value = StopModel(it.uuid, ViaLatLng(it.latitude, it.longitude), it.title) }
            }
        }
        lifecycleScope.launch { poiViewModel.poiDetailsFlow.collect { bottomView.showAccessibility(this@MapActivity, it?.getOrNull()) } }
        lifecycleScope.launch {
            tripStateMachine.stateFlow.collect { state ->
                val poi = clickedPoi
                when {
                    state is OriginPoiPublicTransportWithLineDetailsSelectedState || state is DestinationPoiPublicTransportWithLineDetailsSelectedState -> {}
                    (state is OriginPoiMarkerSelectedState || state is DestinationPoiMarkerSelectedState) && poi?.hubType != null ->
                        bottomView.showTimetable(this@MapActivity, poi)
                    else -> bottomView.hide()
                }
            }
        }
    }

    /** The toolbar with its view model; its menu button opens the side menu. */
    private fun setUpToolbar() {
        val toolbarViewModel = ViewModelProvider(this)[ToolbarViewModel::class.java]
        toolbarView = findViewById(R.id.mapToolbar)!!
        toolbarView.setViewModel(MutableLiveData(toolbarViewModel))
        toolbarView.setOpenMenuClickListener { openMenu() }
        toolbarView.getCancelProposalButton().setOnClickListener { cancelProposals() }
        toolbarViewModel.refreshWavButton()
    }

    /**
     * The toolbar's cancel on the booking flow's screens: the proposals listed are cancelled
     * (CancelRideProposalRequest) and the flow goes back to the trip's addresses.
     */
    private fun cancelProposals() {
        val whoAmI = RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null)
        ViewModelProvider(this)[g1::class.java].proposals.value.forEach { proposal ->
            CancelRideProposalRequest(whoAmI, proposal.proposalId, CityManagerProvider.get().cityId, ClientUtil.getClientDetails(this),
                {}, { error -> logger.warning("proposal ${proposal.proposalId} not cancelled: ${error.message}") },
            ).send()
        }
        ViewModelProvider(this)[HomePrescheduleTimeslotsViewModel::class.java].cancelFlow()
    }

    /**
     * The drawer draws the router's screens, with the upcoming rides (ride-capping) banner above
     * it and the tutorial overlay and the alternative lines sheet over the screen; the state
     * machine opens the screens.
     */
    private fun setUpDrawer() {
        val provider = ViewModelProvider(this)
        val bannerViewModel = provider[UpcomingRidesBannerViewModel::class.java]
        val rideCappingViewModel = provider[RideCappingServicesListViewModel::class.java]
        val tutorialViewModel = provider[TutorialOverlayViewModel::class.java]
        val alternativeLinesViewModel = provider[AlternativeLinesViewModel::class.java]
        findViewById<DrawerContainer>(R.id.drawerContainer)!!.show(
            drawerRouter,
            onDrawerHeight = ::onDrawerHeightChanged,
            aboveDrawer = { UpcomingRidesBanner(bannerViewModel, rideCappingViewModel) },
            overlay = {
                TutorialOverlay(tutorialViewModel)
                AlternativeLinesSheet(alternativeLinesViewModel)
            },
        )
        MapDrawerAdapterFactory.provideDrawerAdapter(
            mapModule, this, drawerRouter, entryPoint.heartBeatInfoRepository, tripStateMachine,
            StateClassRegistry(), MapCoroutineScopeFactory.provideCoroutineScope(mapModule, this),
        )
    }

    /**
     * Manual zone selection: while the origin lies in a polygon that needs a manual selection,
     * the drawer lists that polygon's whitelisted pickup points; the one picked becomes the origin.
     */
    private fun bindManualZoneSelection() {
        val mspViewModel = ViewModelProvider(this)[MspSelectionViewModel::class.java]
        val selections = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        val polygonOf = GetPolygonByLocationUseCase(null)
        lifecycleScope.launch {
            // The area may load after the origin is set: both are followed.
            combine(selections.originSelectionFlow, ServiceAreaViewModelProvider.createPolygonsUpdateDelegate().serviceArea) { origin, _ ->
                origin?.takeIf { it.locationType != SuggestionSource.ManualSelection }
                    ?.let { polygonOf(GeoPoint(it.location.lat, it.location.lng), includeManualSelection = true) }
                    ?.takeIf { it.isManualWhitelistSelection }?.id
            }.distinctUntilChanged().filterNotNull().collect { polygonId ->
                mspViewModel.observe(entryPoint.loadManualSelectionPolygonListStateUseCase(polygonId, ManualSelectionWhitelistType.ORIGIN))
            }
        }
        lifecycleScope.launch {
            mspViewModel.selectedItem.filterNotNull().collect { item ->
                selections.setOrigin(
                    item.latLng, SearchEntryPoint.FromList, locationType = SuggestionSource.ManualSelection,
                    address = AddressEntity(item.name, item.name, item.name),
                )
            }
        }
    }

    /** The map screen's tasks that follow the view models' flows while the screen is started. */
    private fun runDelegates() {
        val dialogManager = DialogManagerProvider.getInstance(this)
        // The booking's proposals (validated while the trip state asks for them) and their acceptance.
        val proposalsViewModel = ViewModelProvider(this)[g1::class.java]
        val acceptProposalViewModel = ViewModelProvider(this)[AcceptProposalViewModel::class.java]
        BookingFailureObserver(acceptProposalViewModel.acceptPrescheduleErrorLiveData, entryPoint.proposalNavigator) {}.bindOwner(this)
        // A prebooked ride is confirmed; confirming leaves the booking flow. The proposal flow is
        // over: its schedule is cleared, so the next trip's booking starts at now.
        val homeTimeslotsViewModel = ViewModelProvider(this)[HomePrescheduleTimeslotsViewModel::class.java]
        PrescheduleSuccessObserver(acceptProposalViewModel.acceptPrescheduleSuccessLiveData) { success ->
            tripDetailsViewModel.clearProposalFlow()
            success.response?.let { response ->
                PrescheduleConfirmationDialogFragment.newInstance(response, object : PrescheduleConfirmationDialog.ConfirmationClickListener {
                    override fun onConfirmClicked(response: PrescheduledRecurringRideResponse?) = homeTimeslotsViewModel.cancelFlow()
                    override fun onBookReturnClicked(response: PrescheduledRecurringRideResponse?) = Unit
                }).show(supportFragmentManager, PrescheduleConfirmationDialogFragment::class.java.simpleName)
            }
        }.bindOwner(this)
        // Picking another timeslot (the proposal's timeslot is no longer offered) reopens the
        // booking flow at its schedule step for that entrypoint.
        lifecycleScope.launch {
            homeTimeslotsViewModel.reselectRequests.collect { entrypoint ->
                drawerRouter.showBookingFlowAlternate(entrypoint) { homeTimeslotsViewModel.cancelFlow() }
            }
        }
        var shownTimeslotError: APIError? = null
        CollectDelegatesRunner(this, lifecycleScope, listOf(
            ProposalErrorCollector(
                homeTimeslotsViewModel, entryPoint.proposalNavigator,
                OnProposalErrorUseCase(drawerRouter), entryPoint.rideCappingBannerVisibleFlowDataSource, proposalsViewModel.proposalApiErrorFlow,
            ),
            // The trip's timeslot methods could not be fetched: the booking flow cannot go on. Each
            // failure is shown once, not again whenever the screen starts.
            TimeslotErrorHandler(
                TimeslotsNavigatorFactory.get(TimeslotsNavigatorModule(), dialogManager, tripStateMachine, resources),
                TimeslotsRepositoryProvider.getRepository(applicationContext).timeslotMethodsResponse.mapNotNull { it?.exceptionOrNull() as? APIError }
                    .filter { it !== shownTimeslotError }.onEach { shownTimeslotError = it },
            ),
            HeartbeatAfterRideConfirmation(acceptProposalViewModel.sendHeartbeatAfterRideConfirmation, ViewModelProvider(this)[LegacyMapViewModel::class.java]),
            // An external provider's proposal opens the provider's app.
            OpenExternalAppDeepLinkDelegate(::openExternalApp, dialogManager, proposalsViewModel.proposalEvents),
            NoShowMessageDialogDelegate(dialogManager, mapActivityViewModel.getDialogEvents()),
            DeeplinkErrorDelegate(tripGlobalViewModel.deeplinkFlow, dialogManager, resources),
            ToolbarCancelButtonVisibilityDelegate({ toolbarView.getCancelProposalButton().visibility = it }, drawerRouter),
            AnimateCameraToCurrentLocationDelegate(
                ::animateCamera, tripStateMachine, RiderRepositoryEntryPoint.fromApplication().mapActivityViewModelState,
                mapPadding.pixels, drawerRouter, entryPoint.mapLoadingState, entryPoint.serviceZoneHomeScreenOptimization,
            ),
        )).run()
    }

    /** Opens [link] in the app that handles it (an external provider's); false when no app does. */
    private fun openExternalApp(link: String): Boolean = try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        true
    } catch (e: ActivityNotFoundException) {
        logger.warning("no app opens $link", e)
        false
    }

    private fun onMapReady(googleMap: GoogleMap) {
        logger.debug("map ready")
        googleMapController?.setGoogleMap(googleMap) ?: run { googleMapController = GoogleMapController(this, googleMap) }
        // The camera controller owns the map's listeners: camera moves come to onCameraChanged,
        // marker clicks go to the state machine.
        mapCameraController?.setGoogleMap(googleMap) ?: run { mapCameraController = MapCameraController(this, googleMap, this, null) }
        googleMap.setPadding(0, 0, 0, mapPadding.pixels.value)

        val registry = MapAdapterRegistry(this, googleMap, ViewModelProvider(this)[MarkersViewModel::class.java])
        lifecycleScope.launch {
            mainFlowMapAdapter.mapElements.collect { elements ->
                shownElements = elements
                registry.show(elements)
            }
        }
        lifecycleScope.launch {
            mainFlowMapAdapter.zoomState.collect { zoomState ->
                entryPoint.zoomStateCameraUpdater.createCameraUpdate(zoomState, shownElements, mapPadding.pixels.value)?.let(::animateCamera)
            }
        }
        lifecycleScope.launch {
            mainFlowMapAdapter.nextZoomButtonUIModel.collect { model ->
                zoomButton.isVisible = model.isVisible
                zoomButton.setOnClickListener { model.target?.let { mainFlowMapAdapter.handleZoomButtonClick(this@MapActivity, it) } }
            }
        }
        drawServiceArea(googleMap)
        drawFavoriteMarkers(googleMap)

        mapActivityViewModel.setInitialMapLocation(startLocation())
        RiderRepositoryEntryPoint.fromApplication().mapActivityViewModelState.originSelection?.let {
            mapCameraController?.moveCameraToStartPosition(it.location.googleStyleLatLng)
        }
        tripStateMachine.dispatch(Event.Builder(MapReadyEvent::class.java))
        idleViewModel.onMapLoaded()
        mapReady.value = true
    }

    /** The location the screen was opened at (its intent extras), else the device's last fix. */
    private fun startLocation(): LatLng? {
        val lat = intent.getDoubleExtra(EXTRA_CURRENT_LOCATION_LAT, Double.NaN)
        val lng = intent.getDoubleExtra(EXTRA_CURRENT_LOCATION_LNG, Double.NaN)
        if (!lat.isNaN() && !lng.isNaN()) return LatLng(lat, lng)
        return ViaRiderActivity.getCurrentLocation()?.googleStyleLatLng
            ?: LocationProviderInstance.getInstance().getLastLocation()?.let { LatLng(it.latitude, it.longitude) }
    }

    /** Shades the map outside the city's service area. */
    private fun drawServiceArea(googleMap: GoogleMap) {
        lifecycleScope.launch {
            val cityServiceArea = withContext(Dispatchers.IO) {
                RiderRepositoryEntryPoint.fromApplication().cityServiceAreaUseCase()
            } ?: return@launch
            val permittedAreas = cityServiceArea.polygons.map { polygon -> polygon.vertices.map { LatLng(it.latitude, it.longitude) } }
            val serviceArea = object : MapStateScope {}.buildState(permittedAreas, emptyList())
            ServicePolygonController.draw(googleMap, serviceArea, ContextCompat.getColor(this@MapActivity, R.color.service_area_shade))
        }
    }

    /** The rider's favourite places as markers, kept where the map's marker clicks look them up. */
    private fun drawFavoriteMarkers(googleMap: GoogleMap) {
        val favorites = RepositoriesContainer.getInstance().favoritesAddressRepository
        favorites.getFavorites()
        lifecycleScope.launch {
            favorites.favoritesFlow.collect { places ->
                FavoriteMarkersDataRepository.removeFavoriteMarkers()
                places.forEach { favorite ->
                    googleMap.addMarker(MarkerOptions().position(LatLng(favorite.latitude, favorite.longitude)))?.let { marker ->
                        FavoriteMarkersDataRepository.favoriteMarkers.add(marker)
                        FavoriteMarkersDataRepository.favoritesMarkersType[marker.id] = favorite
                    }
                }
            }
        }
    }

    /** Where the camera came to rest: the map's state and the state machine hear of it. */
    override fun onCameraChanged(cameraPosition: CameraPosition) {
        entryPoint.mainMapManager.onMapLocationChanged(ViaLatLng(cameraPosition.target))
        entryPoint.mapZoomLevelRepository.setZoomLevel(cameraPosition.zoom)
        entryPoint.mainMapManager.onZoomLevelChanged(cameraPosition.zoom)
        googleMapController?.refreshCameraState()
        idleViewModel.dispatchMapMoveFinished(cameraPosition)
        loadPoiMarkers(cameraPosition)
    }

    /**
     * The POI markers (stations among them) around where the camera rests: a box of two 256-pixel
     * tiles of the camera's zoom on each side of its target, "south,west,north,east".
     */
    private fun loadPoiMarkers(cameraPosition: CameraPosition) {
        val span = 720.0 / Math.pow(2.0, cameraPosition.zoom.toDouble())
        val target = cameraPosition.target
        val bbox = "${target.latitude - span},${target.longitude - span},${target.latitude + span},${target.longitude + span}"
        lifecycleScope.launch { GetPoiMarkerModelsUseCase.getInstance().loadMarkers(bbox, cameraPosition.zoom) }
    }

    override fun onCameraSettled() {}

    override fun onZoomChanged(zoomChange: MapZoomChange) {}

    private fun onDrawerHeightChanged(height: Int) {
        mapPadding.set(height)
        googleMapController?.getGoogleMap()?.setPadding(0, 0, 0, height)
        zoomButton.translationY = -height.toFloat()
    }

    /** A view model's action: a dialog, an activity to start, a camera move, or a back press. */
    private fun onViewAction(action: ActionEvent<*>) {
        when (action.code) {
            "SHOW_ALERT_DIALOG_ACTION" -> (action.payload as? Dialog)?.show()
            "start_activity" -> (action.payload as? StartActivityViewAction)?.let { launchActivityForResult(it.intent, it.requestCode) }
            "map_camera_update_action" -> (action.payload as? MapCameraUpdatePayload)?.let(::animateCamera)
            "activity_back_button_click_action" -> idleViewModel.onActivityBackButtonClick()
        }
    }

    /** Moves the camera; the payload's events go to the state machine when the move ends. */
    private fun animateCamera(payload: MapCameraUpdatePayload) {
        val googleMap = googleMapController?.getGoogleMap() ?: return
        val callback = object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                payload.onFinishEvent?.let { tripStateMachine.dispatch(it) }
            }

            override fun onCancel() {
                payload.onCancelEvent?.let { tripStateMachine.dispatch(it) }
            }
        }
        val duration = payload.duration
        if (duration != null) googleMap.animateCamera(payload.cameraUpdate, duration, callback) else googleMap.animateCamera(payload.cameraUpdate, callback)
    }

    private fun animateCamera(cameraUpdate: CameraUpdate) {
        googleMapController?.getGoogleMap()?.animateCamera(cameraUpdate)
    }

    /**
     * Back closes the side menu, else goes to the state machine; where it leads nowhere (the
     * home screen), the screen goes back as usual.
     */
    private fun onBack() {
        if (isMenuOpen()) {
            closeMenu()
            return
        }
        val state = tripStateMachine.state
        idleViewModel.onActivityBackButtonClick()
        if (tripStateMachine.state === state) {
            moveTaskToBack(true)
        }
    }

    @Deprecated("Results of the view models' start_activity actions")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        stateMachineViewModels.any { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        mapActivityViewModel.refreshUpcomingRideItems()
        ViewModelProvider(this)[RideCappingServicesListViewModel::class.java].reloadAccount()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimateMap(event: AnimateMapEvent) {
        animateCamera(event.mapCameraUpdatePayload)
    }

    /**
     * A screen without its own cancellation asks for the ride to be cancelled: the map screen
     * cancels it and asks for a heartbeat at once, so the trip follows the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelRideRequested(event: CancelRideRequestedEvent) {
        lifecycleScope.launch {
            try {
                RiderRepositoryEntryPoint.fromApplication().cancellationUseCase.cancelRide(event.rideId, null, null)
                ViewModelProvider(this@MapActivity)[LegacyMapViewModel::class.java].sendHeartbeat()
            } catch (e: APIError) {
                showApiErrorDialog(e, null)
            }
        }
    }

    /**
     * A QR code scanned while the driver is on the way boards the rider (BoardRideRequest); the
     * heartbeat then follows the ride on board. A code the backend refuses shows its error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQrScanned(event: QrScanEvent) {
        val info = entryPoint.heartBeatInfoRepository.getHeartBeatInfo()
        val qrCode = event.qrCode
        if (qrCode == null || info.rideId == null || info.rideStatus != RideStatus.ACCEPTED) return
        val whoAmI = RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null)
        BoardRideRequest(whoAmI, CityManagerProvider.get().cityId, info.rideId, ClientUtil.getClientDetails(this), qrCode,
            { ViewModelProvider(this)[LegacyMapViewModel::class.java].sendHeartbeat() },
            { error -> showApiErrorDialog(error, null) },
        ).send()
    }

    /** Removes the splash overlay, with its exit animation when the splash has one. */
    fun hideSplashOverlay() {
        lifecycleScope.launch {
            splashOverlayPresenter.animateAndHide(supportFragmentManager)
        }
    }

    fun openMenu() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun isMenuOpen(): Boolean = drawerLayout.isDrawerOpen(GravityCompat.START)

    companion object {
        private val logger = ViaLogger.getLogger(MapActivity::class.java)

        const val EXTRA_SKIP_SPLASH = "via.rider.activities.MapActivity.SKIP_SPLASH"
        const val EXTRA_CURRENT_LOCATION_LAT = "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LAT"
        const val EXTRA_CURRENT_LOCATION_LNG = "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LNG"
        const val EXTRA_AFTER_SIGNUP = "via.rider.activities.MapActivity.AFTER_SIGNUP"
        const val EXTRA_WELCOME_MESSAGE = "via.rider.activities.MapActivity.WELCOME_MESSAGE_EXTRA"
        const val EXTRA_EMAIL_VERIFICATION_ANNOUNCEMENT = "via.rider.activities.MapActivity.EMAIL_VERIFICATION_ANNOUNCEMENT_EXTRA"

        /**
         * Runs an announcement button's action against the map screen; a button without an
         * action only closes the announcement.
         */
        @JvmStatic
        fun handleButtonAction(activity: MapActivity, handler: ButtonActionHandler?) {
            if (handler == null) {
                logger.debug("announcement button without action")
                return
            }
            handler.handle(activity)
        }
    }
}
