/*
 * Builds the ordered list of booking steps for the booking flow, and rebuilds it whenever the
 * rider's origin or destination selection changes. loadCityBookingSteps combines the two
 * selections and observes timeslot methods for the origin, refetching them after a failure. When
 * needed it switches the city first and preloads a deeplinked schedule, then hands off to
 * buildBookingSteps. Each build*Step helper returns a step or null, and the steps that remain keep
 * a fixed order: notes, extra passengers, schedule, then entrypoint or home. Whether the schedule
 * step appears depends on feature toggles, the session's timing intent and the booking types in
 * the timeslot response.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.rider.features.city.CityManager
import via.rider.features.city.usecase.UpdateCityUseCase
import via.rider.features.deeplinks.repository.DeeplinkTime
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.features.service_area.usecase.IsRoutePermittedUseCase
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * The class holds no mutable state of its own. Selections, timing intent, toggles and delegate
 * state are read from injected collaborators at the moment each step list is built.
 */
class BookingFlowUseCase(
    private val updateCityUseCase: UpdateCityUseCase,
    private val cityManager: CityManager,
    private val isRoutePermittedUseCase: IsRoutePermittedUseCase,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
    private val bookingScheduleRideSelectViewModelDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val passengerAndLuggageSelectionDelegate: PassengerAndLuggageSelectionDelegate,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val isImprovedPrebookingFlowEnabledUseCase: IsImprovedPrebookingFlowEnabledUseCase,
    private val bookingFlowSessionRepository: BookingFlowStore,
) {

    /**
     * Evaluates which booking steps should be emitted for the given requested step.
     */
    fun loadCityBookingSteps(
        bookingFlowEntrypoint: BookingFlowEntrypoint,
        requestedBookingStepType: BookingFlowEvent?,
        deeplinkTime: DeeplinkTime?,
    ): Flow<Result<List<BookingStep>>?> {
        // combine waits until both flows have emitted once. Each new pair cancels the timeslot
        // observation for the previous pair through flatMapLatest.
        return combine(
            originDestinationUserSelectionRepository.originSelectionFlow,
            originDestinationUserSelectionRepository.destinationLocationFlow,
        ) { originSelection, destination ->
            originSelection to destination
        }.flatMapLatest { (originSelection, destination) ->
            observeAvailableTimeslots(originSelection?.latLng, destination).map { result ->
                Triple(originSelection, destination, result)
            }
        }.flatMapLatest { (originSelection, destination, timeslot) ->
            flow<Result<List<BookingStep>>?> {
                // runCatching turns a failed city update (through getOrThrow) or any thrown
                // exception into a Result.failure, which is emitted as a value, so collectors get
                // a failure instead of steps.
                val result = runCatching {
                    if (originSelection != null) {
                        val origin = originSelection.latLng
                        if (origin != null) {
                            // A city switch is attempted only when the origin selection and its
                            // latLng are both non-null and the origin lies outside the current
                            // city. If the switch fails, the step list is not built.
                            if (!isRoutePermittedUseCase.isInCurrentCity(origin)) {
                                logger.info("origin outside current city, start city prefetch")
                                updateCityUseCase.updateCity(
                                    origin,
                                ).getOrThrow()
                            }

                            // A failed timeslot fetch becomes null here, so the deeplink preload
                            // is skipped and the steps are built without timeslot methods, which
                            // also drops the schedule step.
                            val response = timeslot.getOrNull()
                            if (deeplinkTime != null && response != null) {
                                // null is emitted while the deeplinked schedule is being loaded
                                emit(null)
                                // This runs before buildBookingSteps, which reads the same
                                // delegate's getBookingScheduleRide and isRecurringRideEnabled. It
                                // uses the same BookingTimingRequest fields that
                                // buildTimeslotsStep uses.
                                bookingScheduleRideSelectViewModelDelegate.loadScheduleRideDetailsInitialState(
                                    stepMetaData = BookingTimingRequest(
                                        origin = origin,
                                        destination = destination,
                                        timeslotMethodsResponse = response,
                                        pickupInZone = originSelection.getZoneStatus()?.isInZone(),
                                        preschedulingAllowed = proposalFlowHelperRepository.isPreschedulingAllowed(),
                                    ),
                                    deeplinkTime = deeplinkTime,
                                )
                            }
                        }
                    }

                    // Steps are still built when the origin is null. In that case
                    // observeAvailableTimeslots yields success(null), so only the notes, extra
                    // passengers and entrypoint or home steps can appear.
                    buildBookingSteps(
                        bookingFlowEntrypoint = bookingFlowEntrypoint,
                        requestedBookingStepType = requestedBookingStepType,
                        originSelection = originSelection,
                        destination = destination,
                        timeslotMethods = timeslot.getOrNull(),
                    ).also {
                        // Logs the simple class names of the emitted steps, in list order.
                        logger.info("booking steps loaded: ${it.joinToString { step -> step.javaClass.simpleName }}")
                    }
                }
                // Each inner flow emits at most twice: an optional null, then this result. A new
                // selection pair or a new timeslot result cancels the inner flow through
                // flatMapLatest.
                emit(result)
            }
        }
    }

    /**
     * listOfNotNull drops the absent steps and keeps this order. For example, with Standard
     * requested: notes is dropped because it needs a null event, extra passengers is kept, the
     * schedule step is kept if shouldShowScheduleStep allows it, and the list ends with
     * EntrypointStep.
     */
    private fun buildBookingSteps(
        bookingFlowEntrypoint: BookingFlowEntrypoint,
        requestedBookingStepType: BookingFlowEvent?,
        originSelection: OriginSelection?,
        destination: ViaLatLng?,
        timeslotMethods: PrescheduledTimeslotsMethodsResponse?,
    ): List<BookingStep> {
        return listOfNotNull(
            buildNotesStep(requestedBookingStepType),
            buildExtraPassengersStep(requestedBookingStepType),
            buildTimeslotsStep(
                timeslotMethods = timeslotMethods,
                originSelection = originSelection,
                destination = destination,
                requestedBookingStepType = requestedBookingStepType,
            ),
            buildEntrypointStep(
                bookingFlowEntrypoint = bookingFlowEntrypoint,
                requestedBookingStepType = requestedBookingStepType,
            ),
        )
    }

    private fun buildNotesStep(
        requestedBookingStepType: BookingFlowEvent?,
    ): BookingStep.NotesStep? {
        // NotesStep is a single object, so takeIf returns it or null, and it never creates a new
        // step.
        return BookingStep.NotesStep.takeIf { isNotesStepAllowed(requestedBookingStepType) }
    }

    private fun buildExtraPassengersStep(
        requestedBookingStepType: BookingFlowEvent?,
    ): BookingStep.ExtraPassengersStep? {
        return BookingStep.ExtraPassengersStep.takeIf { isAddExtraPassengerStepAllowed(requestedBookingStepType) }
    }

    private fun buildTimeslotsStep(
        timeslotMethods: PrescheduledTimeslotsMethodsResponse?,
        originSelection: OriginSelection?,
        destination: ViaLatLng?,
        requestedBookingStepType: BookingFlowEvent?,
    ): BookingStep.ScheduleStep? {
        // Three conditions must all hold: timeslotMethods is non-null, shouldShowScheduleStep
        // returns true, and originSelection is non-null. shouldShowScheduleStep is evaluated
        // before the origin check.
        val timeslotsStep = timeslotMethods
            ?.takeIf { shouldShowScheduleStep(it, requestedBookingStepType) }
            ?.takeIf { originSelection != null }
            ?.let {
                BookingStep.ScheduleStep(
                    bookingTimingRequest = BookingTimingRequest(
                        origin = originSelection?.latLng,
                        destination = destination,
                        timeslotMethodsResponse = it,
                        pickupInZone = originSelection?.getZoneStatus()?.isInZone(),
                        preschedulingAllowed = proposalFlowHelperRepository.isPreschedulingAllowed(),
                    ),
                )
            }

        return timeslotsStep
    }

    private fun buildEntrypointStep(
        bookingFlowEntrypoint: BookingFlowEntrypoint,
        requestedBookingStepType: BookingFlowEvent?,
    ): BookingStep {
        // This step is never null, so every list ends with exactly one EntrypointStep or HomeStep
        // and is never empty.
        return if (requestedBookingStepType != null) {
            BookingStep.EntrypointStep(bookingFlowEntrypoint)
        } else {
            BookingStep.HomeStep
        }
    }

    private fun isAddExtraPassengerStepAllowed(requestedBookingStepType: BookingFlowEvent?): Boolean {
        // Standard always allows the step, without checking toggles. A null event needs the
        // toggle, a selection that does not forbid it (a null selection counts as allowed because
        // of != false) and no skip flag. Alternate never allows it.
        return (requestedBookingStepType == BookingFlowEvent.Standard) ||
                (
                    requestedBookingStepType == null &&
                        localFeatureToggleRepository.isAddExtraPassengerStepAllowed() &&
                        passengerAndLuggageSelectionDelegate.getCurrentSelection()?.allowsExtraPassengersStep() != false &&
                        !passengerAndLuggageSelectionDelegate.shouldSkipExtraPassengersStep()
                    )
    }

    private fun shouldShowScheduleStep(
        timeslotMethods: PrescheduledTimeslotsMethodsResponse,
        requestedBookingStepType: BookingFlowEvent?,
    ): Boolean {
        // Alternate is treated as coming from the repricing sheet. It, or a forced schedule step,
        // returns true before any toggle or booking-type check.
        val isFromRepricingSheet = requestedBookingStepType == BookingFlowEvent.Alternate

        if (isFromRepricingSheet || proposalFlowHelperRepository.shouldForceScheduleStep()) {
            return true
        }

        val isTimingSelectedOnHome = bookingScheduleRideSelectViewModelDelegate.getBookingScheduleRide() != null
        // The deeplink flag is taken from the delegate's isRecurringRideEnabled.
        val isSelectingTimingFromDeeplink = bookingScheduleRideSelectViewModelDelegate.isRecurringRideEnabled()
        val isRequestingScheduleStepForReview = requestedBookingStepType == null

        // The improved-prebooking toggle chooses between two rule sets, which can disagree. For
        // example, for [SCHEDULED, TODAY_NOW] the legacy rule can prompt, while the improved rule
        // prompts only when the intent is depart-later.
        if (!isImprovedPrebookingFlowEnabledUseCase()) {
            return shouldShowPrebookingPromptLegacy(
                timeslotMethods = timeslotMethods,
                isScheduleAlreadySelected = isTimingSelectedOnHome,
                isScheduleFromDeeplink = isSelectingTimingFromDeeplink,
                isBookingStep = isRequestingScheduleStepForReview,
            )
        } else {
            return shouldShowPrebookingPrompt(
                timeslotMethods = timeslotMethods,
                isScheduleAlreadySelected = isTimingSelectedOnHome,
                isScheduleFromDeeplink = isSelectingTimingFromDeeplink,
                isBookingStep = isRequestingScheduleStepForReview,
            )
        }
    }

    private fun shouldShowPrebookingPrompt(
        timeslotMethods: PrescheduledTimeslotsMethodsResponse?,
        isScheduleAlreadySelected: Boolean,
        isScheduleFromDeeplink: Boolean,
        isBookingStep: Boolean,
    ): Boolean {
        // This reads a snapshot of the session state. A later change to the timing intent does not
        // rebuild the steps, because the state is not one of the combined flows.
        val isDepartLaterUnscheduledAfterBackNavigation =
            bookingFlowSessionRepository.state.value
                .timingIntent == BookingTimingIntent.DepartLaterUnscheduled

        // Example: a null event, no deeplink, a schedule already chosen on home, and a
        // DepartLaterUnscheduled intent still prompt, because the intent term overrides the
        // already-selected check.
        val shouldPromptForTiming =
            isBookingStep &&
                !isScheduleFromDeeplink &&
                // Timing is still open, or the user chose to depart later without a schedule
                (
                    !(isScheduleAlreadySelected || proposalFlowHelperRepository.shouldSkipSchedulePrompt()) ||
                        isDepartLaterUnscheduledAfterBackNavigation
                    )

        if (!shouldPromptForTiming) return false

        // A null response gives an empty list, so isPrescheduleAllowed fails and no prompt is
        // shown.
        val bookingTypes = timeslotMethods?.bookingTypes.orEmpty()

        // Check if scheduling is allowed at all
        if (!isPrescheduleAllowed(bookingTypes)) return false

        // Prompt for timing in following cases:
        // CASE 1: Schedule-only service (no immediate availability).
        // CASE 2: The timing intent is "depart later" without a selected schedule.
        return isScheduledOnly(bookingTypes) ||
            (
                isDepartLaterUnscheduledAfterBackNavigation
                )
    }

    private fun shouldShowPrebookingPromptLegacy(
        timeslotMethods: PrescheduledTimeslotsMethodsResponse?,
        isScheduleAlreadySelected: Boolean,
        isScheduleFromDeeplink: Boolean,
        isBookingStep: Boolean,
    ): Boolean {
        // All five conditions must hold. hasNoImmediateBookingType also needs prescheduling to be
        // allowed, so with the toggle off the legacy rule never prompts.
        return isBookingStep &&
            !isScheduleAlreadySelected &&
            !isScheduleFromDeeplink &&
            hasNoImmediateBookingType(timeslotMethods) &&
            !proposalFlowHelperRepository.shouldSkipSchedulePrompt()
    }

    /**
     * Checks if scheduling is allowed for the current booking context.
     *
     * User can only schedule if:
     *   1. The allowPreschedulingRides feature toggle is enabled.
     *   2. The available booking options include scheduled or today_now rides.
     */
    fun isPrescheduleAllowed(
        availableBookingTypes: List<BookingTypeEnum>?,
    ): Boolean {
        // A null or empty list, or the toggle being off, returns false.
        val types = availableBookingTypes.orEmpty()

        return localFeatureToggleRepository.allowPreschedulingRides() &&
            (types.contains(BookingTypeEnum.SCHEDULED) || types.contains(BookingTypeEnum.TODAY_NOW))
    }

    /**
     * Checks if scheduling is allowed and no immediate or today_now booking type is available.
     */
    private fun isScheduledOnly(availableBookingTypes: List<BookingTypeEnum>?): Boolean {
        // TODAY_NOW counts as preschedulable and also as immediate. So [SCHEDULED] gives true,
        // while [SCHEDULED, TODAY_NOW] and [TODAY_NOW] give false.
        return isPrescheduleAllowed(availableBookingTypes) &&
            (availableBookingTypes ?: emptyList()).none {
                it == BookingTypeEnum.IMMEDIATE || it == BookingTypeEnum.TODAY_NOW
                        }
    }

    private fun hasNoImmediateBookingType(
        timeslotMethodsResponse: PrescheduledTimeslotsMethodsResponse?,
    ): Boolean {
        // The == true check turns a null response, or one where prescheduling is not allowed, into
        // false. Unlike isScheduledOnly, only IMMEDIATE is excluded here, so [SCHEDULED,
        // TODAY_NOW] gives true.
        return timeslotMethodsResponse
            ?.takeIf { isPrescheduleAllowed(it.bookingTypes) }
            ?.bookingTypes
            ?.none { it == BookingTypeEnum.IMMEDIATE } == true
    }

    private fun observeAvailableTimeslots(
        origin: ViaLatLng?,
        destination: ViaLatLng?,
    ): Flow<Result<PrescheduledTimeslotsMethodsResponse?>> {
        // Without an origin, a single success(null) is emitted so the step pipeline still produces
        // a result for this selection pair.
        if (origin == null) {
            return flowOf(Result.success(null))
        }

        // filterNotNull holds back until the repository has a result. Only a failed result
        // triggers a fetch here, and that failure is still passed on, so steps are built once
        // without timeslots and again if the repository emits a new value.
        return timeslotMethodsRepository.timeslotMethodsResponse
            .filterNotNull()
            .onEach { result ->
                if (result.isFailure) {
                    // The city id is read when the failure arrives, so it reflects any city update
                    // made in the meantime.
                    timeslotMethodsRepository.fetchTimeslotMethods(
                        cityId = cityManager.getCityId(),
                        originLatLng = origin,
                        destinationLatLng = destination,
                    )
                }
            }
    }

    /**
     * Notes appear only on the path with no requested event, and only when at least one of the two
     * toggles is on.
     */
    private fun isNotesStepAllowed(requestedBookingStepType: BookingFlowEvent?): Boolean {
        return requestedBookingStepType == null &&
            (
                localFeatureToggleRepository.isPickupAndDropoffNotesEnabled() ||
                    localFeatureToggleRepository.isShowTravelReasonPopup()
                )
    }

    companion object {
        /**
         * A single logger shared by all instances, used for the city-prefetch and loaded-steps
         * messages.
         */
        private val logger = ViaLogger.getLogger(BookingFlowUseCase::class.java)
    }

}
