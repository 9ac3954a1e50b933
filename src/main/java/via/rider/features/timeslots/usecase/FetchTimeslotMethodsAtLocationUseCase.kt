/*
 * Fetches timeslot methods for a location, or only marks fetching as started, depending on the
 * prescheduling feature toggles. In the legacy prescheduling mode (allowed, V3 off), it first
 * narrows both the timeslot repository and the timeslot-methods repository to scheduled bookings.
 * A network fetch runs only when prescheduling is allowed with V3 on and the location is not 0,0.
 * That fetch uses the current city id and the query location as origin.
 */
package via.rider.features.timeslots.usecase

import via.rider.features.city.CityManager
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

// Fetches timeslot methods for a provided location.
class FetchTimeslotMethodsAtLocationUseCase(
    private val cityManager: CityManager,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val timeslotsRepository: PreschedulingTimeslotsRepository,
) {
    private val logger = ViaLogger.getLogger(this::class.java)

    fun fetchTimeslotMethodsAtLocation(queryLocation: ViaLatLng) {
        logger.info("HomeLaunchChips timeslots query=$queryLocation")
        // In the legacy prescheduling mode (allowed, V3 off), both repositories are pinned to
        // SCHEDULED bookings. Execution then also reaches the else branch below and calls
        // startFetching.
        if (localFeatureToggleRepository.allowPreschedulingRides() &&
            !localFeatureToggleRepository.isPreschedulingV3Enabled()
        ) {
            val bookingType = BookingTypeEnum.SCHEDULED
            timeslotsRepository.setBookingTypes(listOf(bookingType))
            timeslotMethodsRepository.updateBookingTypes(listOf(bookingType))
        }
        // Only this toggle combination queries the server. Every other combination, including
        // prescheduling being fully off, goes to startFetching instead.
        if (localFeatureToggleRepository.allowPreschedulingRides() &&
            localFeatureToggleRepository.isPreschedulingV3Enabled()
        ) {
            // If both coordinates are exactly 0.0, the method returns early. It neither fetches
            // nor calls startFetching.
            if (queryLocation.getLat() == 0.0 && queryLocation.getLng() == 0.0) {
                logger.info("HomeLaunchChips timeslots skip fetch; query is 0,0")
                return
            }
            logger.info("HomeLaunchChips timeslots FETCH at $queryLocation")
            // Only the origin is sent; the destination is passed as null. The city id is read from
            // CityManager at call time.
            timeslotMethodsRepository.fetchTimeslotMethods(
                cityId = cityManager.getCityId(),
                originLatLng = queryLocation,
                destinationLatLng = null,
            )
        } else {
            logger.info("HomeLaunchChips timeslots skip fetch; mark initiated (v3 off)")
            timeslotMethodsRepository.startFetching()
        }
    }
}
