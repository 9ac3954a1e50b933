/*
 * Builds the list of upcoming rides for the home banner and decides when that list is refreshed.
 * `upcomingRidesItems` joins the stored future journeys with each heartbeat. It turns journeys
 * into ride items and may add one active intermodal ride item. `invalidateUpcomingRidesWhenNeeded`
 * has to be collected in a coroutine, and it does nothing until `refreshUpcomingRides` has been
 * called at least once. After that it asks the repository to invalidate its rides whenever the
 * ticker fires, but only while the home search drawer screen is shown. The selection is a separate
 * state flow that is written only by the select and clear methods.
 */
package via.rider.features.upcomingrides.view_model

import android.content.Context
import android.text.format.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import via.rider.activities.multileg.MultiLegRepository
import via.rider.activities.multileg.usecase.JourneyLegChecker
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.editride.EditRideRepository
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.trip_details.model.TripDetailsRideType
import via.rider.features.upcomingrides.UpcomingRideToTripRouteMapper
import via.rider.features.upcomingrides.data.network.model.RideJourney
import via.rider.features.upcomingrides.entities.UpcomingItem
import via.rider.features.upcomingrides.entities.UpcomingRidesInvalidateTickerUseCase
import via.rider.features.upcomingrides.entities.UpcomingRidesItems
import via.rider.features.upcomingrides.getDestinationAddress
import via.rider.features.upcomingrides.usecase.UpcomingRidesBannerToggle
import via.rider.features.upcomingrides.usecase.UpcomingRidesRepository
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.RideStatus
import via.rider.infra.logging.ViaLogger
import via.rider.util.TimeFormatter
import warwick.uni.R
import java.util.Date

class UpcomingRideItemsViewModelDelegate(
    private val context: Context,
    private val drawerRouter: DrawerRouter,
    private val upcomingRidesRepository: UpcomingRidesRepository,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val isUpcomingRidesInBannerEnabledUseCase: UpcomingRidesBannerToggle,
    private val isMultiLegInterModalUseCase: JourneyLegChecker,
    private val upcomingRideToTripRouteMapper: UpcomingRideToTripRouteMapper,
    private val editRideRepository: EditRideRepository,
    private val multiLegRepository: MultiLegRepository,
    private val upcomingRidesInvalidateTicker: UpcomingRidesInvalidateTickerUseCase,
) {

    companion object {
        private val logger: ViaLogger = ViaLogger.getLogger(UpcomingRideItemsViewModelDelegate::class.java)
    }

    /**
     * Holds the current selection, where null means nothing is selected.
     */
    private val mutableSelectedRide = MutableStateFlow<UpcomingRideSelection?>(null)
    val selectedRide: StateFlow<UpcomingRideSelection?> = mutableSelectedRide.asStateFlow()
    /**
     * Stays null until `refreshUpcomingRides` runs, so `filterNotNull` holds back the invalidation
     * combine until then. Each refresh writes the current millisecond. A second refresh in the
     * same millisecond writes an equal value, which a StateFlow does not emit again.
     */
    private val refreshTick = MutableStateFlow<Long?>(null)

    /**
     * `combine` waits until both sources have emitted once, then emits again each time either one
     * changes.
     */
    val upcomingRidesItems: Flow<UpcomingRidesItems> =
        combine(
            observeFutureUpcomingRides(),
            heartbeatInfoRepository.heartBeatInfoFlow,
            ::mergeUpcomingRidesWithHeartBeat,
        )

    /**
     * Returns null unless both the destination address and a requested pickup time are found, and
     * the caller then falls back to the plain item title.
     */
    private fun buildAccessibleTitle(rideJourney: RideJourney): String? {
        val address = getDestinationAddress(rideJourney)
        // Only the first leg that has `viaRideData` is used. If that leg has no pickup time, later
        // legs are not checked.
        val pickupDate = rideJourney.legs
            ?.firstNotNullOfOrNull { it.viaRideData }
            ?.pickup
            ?.requestedTime

        return if (address != null && pickupDate != null) {
            context.getString(
                R.string.upcomingRideBannerAccessibilityLabelWithAddressAndPickupTIme,
                address,
                formatDate(pickupDate),
            )
        } else {
            null
        }
    }

    private fun buildItemTitle(rideJourney: RideJourney): String {
        val address = getDestinationAddress(rideJourney)
        return when {
            address != null -> context.getString(R.string.your_trip_to, address)
            else -> context.getString(R.string.upcomingRideBannerTitleWithoutAddress)
        }
    }

    /**
     * The order of checks matters. Empty legs return MicroTransit before the checker is ever
     * called. Multiple Via legs win over the intermodal flag, so two Via legs with
     * `isInterModalRide` set to true give ThirdLegsIntermodal.
     */
    private fun resolveRideType(rideJourney: RideJourney): TripDetailsRideType {
        val legs = rideJourney.legs.orEmpty()
        return when {
            legs.isEmpty() -> TripDetailsRideType.MicroTransit
            isMultiLegInterModalUseCase.hasMultipleViaLegs(legs) -> {
                TripDetailsRideType.ThirdLegsIntermodal
            }

            rideJourney.isInterModalRide == true -> TripDetailsRideType.Intermodal
            else -> TripDetailsRideType.MicroTransit
        }
    }

    private suspend fun mergeUpcomingRidesWithHeartBeat(
        journeyItems: List<RideJourney>,
        heartBeatInfo: HeartbeatInfo,
    ): UpcomingRidesItems {
        // Heartbeat intermodal data is ignored while the multi-leg repository reports an active
        // multi-leg, so no active intermodal item is built in that case.
        val taxiAppInfo = heartBeatInfo.interModalData
            ?.takeUnless { multiLegRepository.hasActiveMultiLeg() }
        val activeIntermodalRide = taxiAppInfo?.proposalUUID
            ?.let { taxiFPRideProposal ->
                taxiAppInfo.title
                    ?.let { title ->
                        UpcomingItem.UpcomingIntermodalRideItem(
                            title = title,
                            titleAccessibilityDescription = title,
                            rideId = heartBeatInfo.rideId?.toString(),
                            proposalId = taxiFPRideProposal,
                            imLateAvailable = taxiAppInfo.rideStatus == RideStatus.PENDING,
                            passengersCount = heartBeatInfo.rideInfo?.passengers,
                        )
                    }
            }
        // The ride ID comes from the first leg that has one. A journey with no leg ride ID at all
        // is logged and dropped.
        val upcomingRides = journeyItems
            .mapNotNull { journey ->
                val rideId = journey.legs?.firstNotNullOfOrNull { it.rideId }

                if (rideId == null) {
                    logger.warning(
                        "Skipping upcoming journey without rideId; " +
                                "proposalId=${journey.proposalId}",
                    )
                    null
                } else {
                    val title = buildItemTitle(journey)
                    // `bookingSubServiceKey` is the first sub-service of the first leg whose
                    // `viaRideData` has a non-null first sub-service entry.
                    UpcomingItem.UpcomingRideItem(
                        title = title,
                        titleAccessibilityDescription = buildAccessibleTitle(journey) ?: title,
                        rideId = rideId,
                        proposalId = journey.proposalId,
                        legs = upcomingRideToTripRouteMapper.toTripRoutes(journey),
                        rideType = resolveRideType(journey),
                        isInterModalRide = journey.isInterModalRide == true,
                        bookingSubServiceKey = journey.legs
                            ?.firstNotNullOfOrNull { it.viaRideData?.subServices?.firstOrNull() },
                    )
                }
            }
            // Rides already shown as the active intermodal ride are left out
            .filter { activeIntermodalRide?.proposalId == null || it.proposalId != activeIntermodalRide.proposalId }
        return UpcomingRidesItems(upcomingRides = upcomingRides, activeIntermodalRide = activeIntermodalRide)
    }

    /**
     * The banner toggle is read once when collection starts. `flatMapLatest` then switches either
     * to the repository flow or to a single empty list, and later toggle changes are not seen
     * during that collection.
     */
    private fun observeFutureUpcomingRides(): Flow<List<RideJourney>> =
        flow {
            emit(isUpcomingRidesInBannerEnabledUseCase.isBannerEnabled())
        }.flatMapLatest { isBannerEnabled ->
            if (isBannerEnabled) {
                upcomingRidesRepository.upcomingRidesFlow
            } else {
                flowOf(emptyList())
            }
        }

    /**
     * The toggle is read again on every drawer screen emission. `distinctUntilChanged` keeps a
     * repeated visibility value from restarting the ticker downstream.
     */
    private fun observeUpcomingRideBannerScreenVisible(): Flow<Boolean> =
        drawerRouter.drawerScreen
            .map { drawerScreen ->
                isUpcomingRidesInBannerEnabledUseCase.isBannerEnabled() &&
                    drawerScreen is HomeSearchDrawerScreen
            }
            .distinctUntilChanged()

    /**
     * A date that falls today is formatted with `formatToday`, and any other date with
     * `dateFormat`. Both results are forced non-null with `!!`, so a null formatter result throws
     * a `NullPointerException`.
     */
    fun formatDate(date: Date): String = if (DateUtils.isToday(date.time)) {
        TimeFormatter.formatToday(date)!!
    } else {
        TimeFormatter.dateFormat().format(date)!!
    }

    /**
     * Suspends until its coroutine is cancelled. The refresh tick only re-triggers the combine and
     * is not used otherwise. Each new combination makes `flatMapLatest` cancel the previous
     * ticker, and every ticker emission invalidates the repository.
     */
    suspend fun invalidateUpcomingRidesWhenNeeded() {
        combine(
            observeUpcomingRideBannerScreenVisible(),
            editRideRepository.observeRideEdits(),
            refreshTick.filterNotNull(),
            ::Triple,
        )
            .flatMapLatest { (isHomeSearchScreenVisible, editedRide) ->
                if (isHomeSearchScreenVisible) {
                    // The ticker gets the latest ride edit, so each edit emission restarts it.
                    upcomingRidesInvalidateTicker(editedRide)
                } else {
                    emptyFlow()
                }
            }
            .collect {
                upcomingRidesRepository.invalidateUpcomingRides()
            }
    }

    /**
     * A null proposal or a proposal with no UUID clears the selection instead of setting one.
     */
    fun selectRideProposal(selectedProposal: RideProposal?) {
        mutableSelectedRide.value = selectedProposal?.proposalUUID?.let { proposalId ->
            UpcomingRideSelection.Proposal(proposalId)
        }
    }
    /**
     * Moves the tick forward, which starts the invalidation chain the first time and restarts its
     * combine after that.
     */
    fun refreshUpcomingRides() {
        refreshTick.value = System.currentTimeMillis()
    }

    fun clearSelection() {
        mutableSelectedRide.value = null
    }

    /**
     * Works the same way as `selectRideProposal` but stores the `ProposalDetails` variant, so
     * observers can tell the two kinds of selection apart.
     */
    fun selectRideProposalDetails(selectedProposal: RideProposal?) {
        mutableSelectedRide.value = selectedProposal?.proposalUUID?.let { proposalId ->
            UpcomingRideSelection.ProposalDetails(proposalId)
        }
    }
}
