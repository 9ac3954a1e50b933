/*
 * Persists booking-flow selections into legacy repositories and, when asked, notifies the trip
 * state machine. Every public entry point goes through saveSchedule, which hands the snapshot to
 * two use cases. saveSelections also writes ride details and passengers, and
 * saveSelectionsAndDispatch then dispatches a BookingSelectionsEvent carrying the same three
 * values. abortBookingFlow writes only the schedule and can optionally dispatch a NoPayloadEvent.
 * Passenger saving branches on the plus-one feature toggle.
 */
package via.rider.features.booking_flow.usecases

import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.entities.RideDetails2
import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelections
import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelectionsEvent
import via.rider.features.booking_flow.usecases.statemachine.migration.NoPayloadEvent
import via.rider.features.passengers_and_luggage.mapper.PassengerMapper
import via.rider.features.passengers_and_luggage.model.PassengersSelection
import via.rider.infra.logging.ViaLogger
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.NotesRepository
import via.rider.repository.TravelReasonRepository
import via.rider.statemachine.TripStateMachine

class BookingFlowSaver constructor(
    private val featureToggleRepository: LocalFeatureToggleRepository,
    private val concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
    private val notesRepository: NotesRepository,
    private val travelReasonRepository: TravelReasonRepository,
    private val tripStateMachine: TripStateMachine,
    private val saveRideScheduleToLegacyRepositoryUseCase: SaveRideScheduleToLegacyRepositoryUseCase,
    private val saveSelectedTimeslotMethodUseCase: SaveSelectedTimeslotMethodUseCase,
    private val passengersAndLuggageToLegacyMapper: PassengerMapper,
) {
    /**
     * Null ride details are not skipped: the travel reason and both notes are passed on as null.
     * passengerNotes is stored as the pickup note and driverNotes as the drop-off note.
     */
    private fun saveRideDetails(rideDetails: RideDetails2?) {
        travelReasonRepository.save(rideDetails?.travelReason?.travelReasonType)
        notesRepository.setNotes(
            pickup = rideDetails?.passengerNotes,
            dropOff = rideDetails?.driverNotes,
        )
    }

    private fun savePassengersSelection(passengersSelection: PassengersSelection?) {
        // Unlike ride details, a null passenger selection makes no call to the manager at all.
        if (passengersSelection != null) {
            // With plus-one types on, per-type passenger and luggage counts are mapped and saved.
            // Otherwise only the single total from passengerCount() is saved.
            if (featureToggleRepository.isPlusOneTypesEnabled) {
                savePlusOnePassengers(passengersSelection)
            } else {
                saveLegacyPassengerCount(passengersSelection)
            }
        }
    }

    private fun saveLegacyPassengerCount(passengersSelection: PassengersSelection) {
        LOGGER.info("save legacy passenger count selection: $passengersSelection")
        concessionPlusOneResponseManager.saveLegacyPassengerCount(passengersSelection.passengerCount())
    }

    private fun savePlusOnePassengers(passengersSelection: PassengersSelection) {
        LOGGER.info("save plus one passenger count selection : $passengersSelection")
        concessionPlusOneResponseManager.savePlusOnePassengers(
            passengerCounts = passengersAndLuggageToLegacyMapper.toPassengerCounts(passengersSelection),
            luggageCounts = passengersAndLuggageToLegacyMapper.toLuggageCounts(passengersSelection),
        )
    }

    /**
     * Passing false for dispatchAbortBookingFlowEvent saves the schedule without informing the
     * state machine.
     */
    fun abortBookingFlow(
        bookingSchedule: BookingFlowSnapshot?,
        dispatchAbortBookingFlowEvent: Boolean,
    ) {
        saveSchedule(bookingSchedule)
        if (dispatchAbortBookingFlowEvent) {
            tripStateMachine.dispatch(NoPayloadEvent::class.java, Unit)
        }
    }

    fun saveSelectionsAndDispatch(
        rideDetails: RideDetails2?,
        passengersSelection: PassengersSelection?,
        bookingSchedule: BookingFlowSnapshot?,
    ) {
        // Saving runs first, so the repositories already hold these values by the time the event
        // is dispatched.
        saveSelections(
            rideDetails = rideDetails,
            bookingSchedule = bookingSchedule,
            passengersSelection = passengersSelection,
        )
        tripStateMachine.dispatch(
            BookingSelectionsEvent::class.java,
            BookingSelections(
                rideDetails = rideDetails,
                passengersSelection = passengersSelection,
                bookingSchedule = bookingSchedule,
            ),
        )
    }

    /**
     * The parameter order here differs from saveSelectionsAndDispatch. The named arguments in that
     * caller keep the values matched.
     */
    fun saveSelections(
        rideDetails: RideDetails2?,
        bookingSchedule: BookingFlowSnapshot?,
        passengersSelection: PassengersSelection?,
    ) {
        saveRideDetails(rideDetails)
        saveSchedule(bookingSchedule)
        savePassengersSelection(passengersSelection)
    }

    /**
     * Both use cases receive the same snapshot, null included. This is the shared schedule step of
     * save, save-and-dispatch and abort.
     */
    fun saveSchedule(bookingSchedule: BookingFlowSnapshot?) {
        saveRideScheduleToLegacyRepositoryUseCase.save(bookingSchedule)
        saveSelectedTimeslotMethodUseCase.save(bookingSchedule)
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(BookingFlowSaver::class.java)
    }
}
