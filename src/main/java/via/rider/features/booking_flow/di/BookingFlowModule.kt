/*
 * Constructs the booking flow's use cases and delegates by passing each method's arguments
 * straight to a constructor. Nothing is cached, so every call yields a new object and two calls
 * share only the arguments passed to them. The delegate from provideScheduleDelegate is itself an
 * argument of provideBookingFlowUseCase, so the caller must build it first. Two methods,
 * provideBookingFlowActions and provideScheduleDelegate, declare an interface as their return type
 * while building an Impl class.
 */
package via.rider.features.booking_flow.di

import android.content.Context
import via.rider.components.details.TravelReasonRepository2
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.booking_flow.mapper.CalendarWeekMapper
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.usecases.BookingFlowActions
import via.rider.features.booking_flow.usecases.BookingFlowSaver
import via.rider.features.booking_flow.usecases.BookingFlowUseCase
import via.rider.features.booking_flow.usecases.BookingRideDetailsViewModelDelegateImpl
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegateImpl
import via.rider.features.booking_flow.usecases.GetWorkDaysUseCase
import via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase
import via.rider.features.booking_flow.usecases.SaveRideScheduleToLegacyRepositoryUseCase
import via.rider.features.booking_flow.usecases.SaveSelectedTimeslotMethodUseCase
import via.rider.features.city.CityManager
import via.rider.features.city.usecase.UpdateCityUseCase
import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.features.passengers_and_luggage.mapper.PassengerMapper
import via.rider.features.service_area.usecase.IsRoutePermittedUseCase
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.features.timeslots.usecase.RecurringInIntegratedTransitToggleUseCase
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.NotesRepository
import via.rider.repository.PrescheduleRepository
import via.rider.repository.TravelReasonRepository
import via.rider.statemachine.TripStateMachine
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * Builds the booking flow's use cases and delegates (see the factories in this package).
 */
class BookingFlowModule {

    /**
     * Named arguments matter here. Several parameter names differ from the constructor's:
     * featureToggleRepository goes to localFeatureToggleRepository, scheduleDelegate to
     * bookingScheduleRideSelectViewModelDelegate, userLocationSelectionProvider to
     * originDestinationUserSelectionRepository, and bookingFlowStore to
     * bookingFlowSessionRepository. isRoutePermittedUseCase and cityManager also appear in a
     * different order from their declaration. Renaming a constructor parameter breaks this call at
     * compile time instead of shifting values.
     */
    fun provideBookingFlowUseCase(
        updateCityUseCase: UpdateCityUseCase,
        isRoutePermittedUseCase: IsRoutePermittedUseCase,
        cityManager: CityManager,
        proposalFlowHelperRepository: ProposalFlowHelperRepository,
        featureToggleRepository: LocalFeatureToggleRepository,
        timeslotMethodsRepository: TimeslotMethodsRepository,
        scheduleDelegate: BookingScheduleRideSelectViewModelDelegate,
        passengerAndLuggageSelectionDelegate: PassengerAndLuggageSelectionDelegate,
        userLocationSelectionProvider: UserLocationSelectionProvider,
        isImprovedPrebookingFlowEnabledUseCase: IsImprovedPrebookingFlowEnabledUseCase,
        bookingFlowStore: BookingFlowStore,
    ): BookingFlowUseCase = BookingFlowUseCase(
        updateCityUseCase = updateCityUseCase,
        cityManager = cityManager,
        isRoutePermittedUseCase = isRoutePermittedUseCase,
        proposalFlowHelperRepository = proposalFlowHelperRepository,
        localFeatureToggleRepository = featureToggleRepository,
        timeslotMethodsRepository = timeslotMethodsRepository,
        bookingScheduleRideSelectViewModelDelegate = scheduleDelegate,
        passengerAndLuggageSelectionDelegate = passengerAndLuggageSelectionDelegate,
        originDestinationUserSelectionRepository = userLocationSelectionProvider,
        isImprovedPrebookingFlowEnabledUseCase = isImprovedPrebookingFlowEnabledUseCase,
        bookingFlowSessionRepository = bookingFlowStore,
    )

    /**
     * Also passed by name: passengerMapper feeds passengersAndLuggageToLegacyMapper.
     * saveRideScheduleToLegacyRepositoryUseCase is declared third but passed after
     * tripStateMachine.
     */
    fun provideBookingFlowSaver(
        featureToggleRepository: LocalFeatureToggleRepository,
        concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
        saveRideScheduleToLegacyRepositoryUseCase: SaveRideScheduleToLegacyRepositoryUseCase,
        notesRepository: NotesRepository,
        travelReasonRepository: TravelReasonRepository,
        tripStateMachine: TripStateMachine,
        saveSelectedTimeslotMethodUseCase: SaveSelectedTimeslotMethodUseCase,
        passengerMapper: PassengerMapper,
    ): BookingFlowSaver = BookingFlowSaver(
        featureToggleRepository = featureToggleRepository,
        concessionPlusOneResponseManager = concessionPlusOneResponseManager,
        notesRepository = notesRepository,
        travelReasonRepository = travelReasonRepository,
        tripStateMachine = tripStateMachine,
        saveRideScheduleToLegacyRepositoryUseCase = saveRideScheduleToLegacyRepositoryUseCase,
        saveSelectedTimeslotMethodUseCase = saveSelectedTimeslotMethodUseCase,
        passengersAndLuggageToLegacyMapper = passengerMapper,
    )

    /**
     * Arguments go by position, so their order must match
     * BookingRideDetailsViewModelDelegateImpl's constructor. rideDetailsProvider is a
     * TravelReasonRepository2, separate from the TravelReasonRepository given to the saver.
     */
    fun provideBookingFlowActions(
        featureToggleRepository: LocalFeatureToggleRepository,
        rideDetailsProvider: TravelReasonRepository2,
        notesRepository: NotesRepository,
        userLocationSelectionProvider: UserLocationSelectionProvider,
    ): BookingFlowActions = BookingRideDetailsViewModelDelegateImpl(
        featureToggleRepository,
        rideDetailsProvider,
        notesRepository,
        userLocationSelectionProvider,
    )

    /**
     * Passes all ten arguments by position in the order declared here. The result is the delegate
     * that provideBookingFlowUseCase takes as scheduleDelegate, and unlike the other builders it
     * receives the Context and the rider id resolver.
     */
    fun provideScheduleDelegate(
        context: Context,
        prescheduleRepository: PrescheduleRepository,
        featureToggleRepository: LocalFeatureToggleRepository,
        isAccessibilityEnabledUseCase: IsAccessibilityEnabledUseCase,
        calendarWeekMapper: CalendarWeekMapper,
        getWorkDaysUseCase: GetWorkDaysUseCase,
        recurringInIntegratedTransitToggleUseCase: RecurringInIntegratedTransitToggleUseCase,
        deeplinkRepository: DeeplinkRepository,
        riderIdResolver: RiderIdResolver,
        subServiceRepository: SubServiceRepository,
    ): BookingScheduleRideSelectViewModelDelegate = BookingScheduleRideSelectViewModelDelegateImpl(
        context,
        prescheduleRepository,
        featureToggleRepository,
        isAccessibilityEnabledUseCase,
        calendarWeekMapper,
        getWorkDaysUseCase,
        recurringInIntegratedTransitToggleUseCase,
        deeplinkRepository,
        riderIdResolver,
        subServiceRepository,
    )
}
