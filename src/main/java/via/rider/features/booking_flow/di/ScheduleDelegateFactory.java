package via.rider.features.booking_flow.di;

import android.content.Context;

import dagger.internal.Preconditions;

import via.rider.features.authentication.domain.RiderIdResolver;
import via.rider.features.booking_flow.mapper.CalendarWeekMapper;
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate;
import via.rider.features.booking_flow.usecases.GetWorkDaysUseCase;
import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase;
import via.rider.features.deeplinks.repository.DeeplinkRepository;
import via.rider.features.subservices.repository.SubServiceRepository;
import via.rider.features.timeslots.usecase.RecurringInIntegratedTransitToggleUseCase;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.PrescheduleRepository;

public final class ScheduleDelegateFactory implements dagger.internal.Factory<BookingScheduleRideSelectViewModelDelegate> {
    /**
     * Builds the schedule-selection delegate from an Android Context plus nine collaborators.
     */
    public static BookingScheduleRideSelectViewModelDelegate provideScheduleDelegate(BookingFlowModule module,
            Context context, PrescheduleRepository prescheduleRepository,
            LocalFeatureToggleRepository featureToggleRepository,
            IsAccessibilityEnabledUseCase isAccessibilityEnabledUseCase, CalendarWeekMapper calendarWeekMapper,
            GetWorkDaysUseCase getWorkDaysUseCase, RecurringInIntegratedTransitToggleUseCase recurringToggleUseCase,
            DeeplinkRepository deeplinkRepository, RiderIdResolver riderIdResolver,
            SubServiceRepository subServiceRepository) {
        // Every argument is forwarded in order. The Context is passed straight through, so it
        // lives as long as whatever the caller supplied. Each call reaches the module again.
        return Preconditions.checkNotNullFromProvides(module.provideScheduleDelegate(context, prescheduleRepository, featureToggleRepository,
                isAccessibilityEnabledUseCase, calendarWeekMapper, getWorkDaysUseCase, recurringToggleUseCase,
                deeplinkRepository, riderIdResolver, subServiceRepository));
    }
}
