/*
 * Holds the one current drawer screen and an optional announcement as state flows, and turns each
 * show call into a new screen object written to that state. Every show method goes through
 * showScreen, which logs the screen and replaces the value, while hide and reset write a fresh
 * Hidden instance. Callers read the state as a StateFlow, as LiveData, or as derived visibility
 * booleans, and a collector started in init logs each value the flow delivers. The announcement
 * sits beside the screen and changes only through showAnnouncement, clearAnnouncement and reset.
 */
package via.rider.features.common.drawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.pelvevan.design_system.atom.ExpandedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.features.booking_flow.ui.BookingFlowDrawer
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.BookingFlowEvent
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.proposal.ui.ProposalDrawerScreen
import via.rider.features.proposal.ui.ProposalsLoadingDrawerScreen
import via.rider.features.proposal_terms_and_conditions.model.ProposalTermsAndConditionsModel
import via.rider.features.proposal_terms_and_conditions.ui.ProposalTermsAndConditionsDrawerScreen
import via.rider.features.trip_details.model.PickupTimeConfig
import via.rider.features.trip_details.ui.DraggableRideDetailsDrawerScreen
import via.rider.features.trip_details.ui.DraggableTripDetailsDrawerScreen
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.infra.logging.ViaLogger

class DrawerRouter {
    private val logger = ViaLogger.getLogger(DrawerRouter::class.java)

    /**
     * The property getter would otherwise compile to getDrawerScreen(), the same JVM signature as
     * the function below, so it is renamed to avoid the clash. The router starts hidden.
     */
    @get:JvmName("drawerScreenFlow")
    val drawerScreen = MutableStateFlow<DrawerScreen>(DrawerScreen.Hidden())

    /**
     * Null means no announcement is shown; only one announcement is held at a time.
     */
    private val announcement = MutableStateFlow<Announcement2?>(null)

    /**
     * Single write path for every named show method, so each screen change is logged before the
     * flow's collectors see it.
     */
    private fun showScreen(screen: DrawerScreen) {
        logger.info("Show drawer screen: $screen")
        drawerScreen.value = screen
    }

    /**
     * StateFlow replays its current value, so this logs the initial Hidden at once and then each
     * later value not equal to the previous one; quick successive writes may be conflated so that
     * only the last one is logged.
     */
    init {
        drawerScreen.onEach { screen ->
            logger.info("Switch to drawer screen: $screen")
        }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
    }

    fun getAnnouncement(): StateFlow<Announcement2?> = announcement

    fun getDrawerScreen(): StateFlow<DrawerScreen> = drawerScreen

    /**
     * Each call builds a new LiveData that collects the flow only while it has active observers.
     */
    fun getDrawerScreenLiveData(): LiveData<DrawerScreen> = drawerScreen.asLiveData()

    fun hide() {
        logger.info("Show drawer screen: HIDE")
        // A new Hidden() is not equal to an earlier one, because Hidden does not override equals,
        // so calling hide twice emits and logs twice.
        drawerScreen.value = DrawerScreen.Hidden()
    }

    fun clearAnnouncement() {
        announcement.value = null
    }

    /** Hides the drawer and drops any announcement, leaving the router as it started. */
    fun reset() {
        hide()
        clearAnnouncement()
    }

    fun isDrawerVisible(): Boolean {
        // Every screen that is not a Hidden, whether Regular or Modal, counts as visible.
        return getDrawerScreen().value !is DrawerScreen.Hidden
    }

    fun isDrawerVisibleFlow(): Flow<Boolean> {
        // distinctUntilChanged keeps a switch between two visible screens, for example proposals
        // loading then proposal, from emitting true a second time; only hidden-to-visible changes
        // and the reverse get through.
        return getDrawerScreen().map { screen ->
            screen !is DrawerScreen.Hidden
        }.distinctUntilChanged()
    }

    fun show(screen: DrawerScreen) {
        showScreen(screen)
    }

    fun showAnnouncement(announcementScreen: Announcement2): AnnouncementHandle {
        // Replaces any announcement already shown, without touching the drawer screen.
        announcement.value = announcementScreen

        return object : AnnouncementHandle {}
    }

    fun showProposalTermsAndConditions(
        proposalTermsAndConditionsModel: ProposalTermsAndConditionsModel,
        onTermsAndConditionsAccepted: () -> Unit,
        onBack: () -> Unit,
    ) {
        showScreen(
            ProposalTermsAndConditionsDrawerScreen(
                proposalTermsAndConditionsModel = proposalTermsAndConditionsModel,
                onTermsAndConditionsAccepted = onTermsAndConditionsAccepted,
                onBack = onBack
            )
        )
    }

    /**
     * Defaults to opening the search drawer collapsed.
     */
    fun showHomeSearch(
        initialState: ExpandedType = ExpandedType.Collapsed
    ) {
        showScreen(
            HomeSearchDrawerScreen(
                initialDrawerState = initialState
            )
        )
    }

    /**
     * Differs from showBookingFlowAlternate only in passing BookingFlowEvent.Standard.
     */
    fun showBookingFlow(
        bookingFlowEntrypoint: BookingFlowEntrypoint,
        onBack: () -> Unit
    ) {
        showScreen(
            BookingFlowDrawer(
                event = BookingFlowEvent.Standard,
                bookingFlowEntrypoint = bookingFlowEntrypoint,
                onBack = onBack
            )
        )
    }

    fun showProposal() {
        showScreen(ProposalDrawerScreen())
    }

    fun showProposalsLoading() {
        showScreen(ProposalsLoadingDrawerScreen())
    }

    fun showBookingFlowAlternate(
        bookingFlowEntrypoint: BookingFlowEntrypoint,
        onBack: () -> Unit
    ) {
        // Same drawer as showBookingFlow, but started with BookingFlowEvent.Alternate.
        showScreen(
            BookingFlowDrawer(
                event = BookingFlowEvent.Alternate,
                bookingFlowEntrypoint = bookingFlowEntrypoint,
                onBack = onBack
            )
        )
    }

    /**
     * By default the screen is treated as not opened by the user, hides the late option, and has
     * no price or pickup time config.
     */
    fun showTripDetails(
        proposalId: String,
        proposalType: String?,
        recurringRideType: RecurringType?,
        analyticsData: MultilegLegInfo?,
        onClosed: () -> Unit,
        openedByUser: Boolean = false,
        showImLateOption: Boolean = false,
        showFooter: Boolean,
        passengersCount: Int?,
        proposalPrice: String? = null,
        pickupTimeConfig: PickupTimeConfig? = null,
    ) {
        showScreen(
            DraggableTripDetailsDrawerScreen(
                proposalId = proposalId,
                proposalType = proposalType,
                recurringRideType = recurringRideType,
                analyticsData = analyticsData,
                showImLateOption = showImLateOption,
                showFooter = showFooter,
                passengersCount = passengersCount,
                proposalPrice = proposalPrice,
                pickupTimeConfig = pickupTimeConfig,
                openedByUser = openedByUser,
                onClosed = onClosed
            )
        )
    }

    /**
     * The form the multi-leg flow calls: the trip id is shown as the proposal, going back runs
     * [backNavigationAction], and the footer shows only outside a multi-leg trip.
     */
    fun showTripDetails(
        tripId: String,
        bookingId: String?,
        recurringType: RecurringType?,
        multilegLegInfo: MultilegLegInfo?,
        backNavigationAction: () -> Unit,
        openedFromEnrouteWidget: Boolean,
        fromMap: Boolean,
        isMultileg: Boolean,
        rideCount: Int?,
        note: String?,
        tripDetails: String?,
    ) {
        // Only whether a note or trip details exist is logged, not their text.
        logger.info("Show trip details: trip=$tripId booking=$bookingId fromMap=$fromMap note=${note != null} details=${tripDetails != null}")
        // For example, a multileg call with rideCount 2 shows the trip id as a proposal with null
        // type, showFooter false and passengersCount 2, and leaves price and pickup config at
        // null.
        showTripDetails(
            proposalId = tripId,
            proposalType = null,
            recurringRideType = recurringType,
            analyticsData = multilegLegInfo,
            onClosed = backNavigationAction,
            openedByUser = openedFromEnrouteWidget,
            showFooter = !isMultileg,
            passengersCount = rideCount,
        )
    }

    fun showRideDetails() {
        showScreen(DraggableRideDetailsDrawerScreen())
    }
}
