/*
 * Clears booking selections whenever the pair of city id and subservice changes. combine emits
 * once both sources have produced a value, and again on each later update from either one.
 * distinctUntilChanged drops equal pairs, such as city info updates that keep the same cityId.
 * Collection lasts as long as the given scope, so each invoke call adds another collector that
 * resets on every change.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.rider.features.city.CityManager
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.repository.NotesRepository
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.repository.RideScheduleRepository

class ResetBookingFlowSelectionsOnSubserviceOrCityIdChangeUseCase constructor(
    private val cityManager: CityManager,
    private val subServiceRepository: SubServiceRepository,
    private val rideScheduleRepository: RideScheduleRepository,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val legacyTimeslotsRepository: PreschedulingTimeslotsRepository,
    private val notesRepository: NotesRepository,
    private val scheduleRideDelegate: BookingScheduleRideSelectViewModelDelegate,
) {
    /*
     * When the City or Sub Service changes, the booking selections have to reset
     */
    operator fun invoke(scope: CoroutineScope) {
        // The first combined pair also runs the reset. Selections are therefore cleared as soon as
        // both flows have emitted, not only after a later change.
        scope.launch {
            combine(
                cityManager.getCityInfoFlow().map { it?.cityId },
                subServiceRepository.getSubServiceFlow(),
                ::Pair,
            )
                .distinctUntilChanged()
                .collect {
                    scheduleRideDelegate.resetEndDate()
                    proposalFlowHelperRepository.reset(null)
                    legacyTimeslotsRepository.setSelectedTimeslotMethod(null)
                    rideScheduleRepository.clear()
                    notesRepository.drop()
                }
        }
    }
}
