/*
 * Supplies the BookingScheduleRideSelectViewModelDelegate for dependency injection.
 * BookingFlowModule.provideScheduleDelegate builds it from an Android Context and nine other
 * dependencies: preschedule data, feature toggles, accessibility, calendar weeks, work days, the
 * recurring-ride toggle use case, deeplinks, rider id resolution and sub-services. get() resolves
 * all ten providers each time it runs and hands the results to the static provideScheduleDelegate,
 * which calls the module and throws if it returns null. BookingFlowUseCaseFactory also consumes
 * this delegate type, as its delegate dependency.
 */
package via.rider.features.booking_flow.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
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

public final class ScheduleDelegateFactory implements Factory<BookingScheduleRideSelectViewModelDelegate> {
  private final BookingFlowModule module;

  /**
   * Resolved on each get() call like every other provider here, so each delegate receives the
   * Context the provider returns at that time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrescheduleRepository> prescheduleRepositoryProvider;

  private final Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<IsAccessibilityEnabledUseCase> isAccessibilityEnabledUseCaseProvider;

  private final Provider<CalendarWeekMapper> calendarWeekMapperProvider;

  private final Provider<GetWorkDaysUseCase> getWorkDaysUseCaseProvider;

  private final Provider<RecurringInIntegratedTransitToggleUseCase> recurringToggleUseCaseProvider;

  private final Provider<DeeplinkRepository> deeplinkRepositoryProvider;

  private final Provider<RiderIdResolver> riderIdResolverProvider;

  private final Provider<SubServiceRepository> subServiceRepositoryProvider;

  public ScheduleDelegateFactory(BookingFlowModule module, Provider<Context> contextProvider, Provider<PrescheduleRepository> prescheduleRepositoryProvider, Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider, Provider<IsAccessibilityEnabledUseCase> isAccessibilityEnabledUseCaseProvider, Provider<CalendarWeekMapper> calendarWeekMapperProvider, Provider<GetWorkDaysUseCase> getWorkDaysUseCaseProvider, Provider<RecurringInIntegratedTransitToggleUseCase> recurringToggleUseCaseProvider, Provider<DeeplinkRepository> deeplinkRepositoryProvider, Provider<RiderIdResolver> riderIdResolverProvider, Provider<SubServiceRepository> subServiceRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prescheduleRepositoryProvider = prescheduleRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.isAccessibilityEnabledUseCaseProvider = isAccessibilityEnabledUseCaseProvider;
    this.calendarWeekMapperProvider = calendarWeekMapperProvider;
    this.getWorkDaysUseCaseProvider = getWorkDaysUseCaseProvider;
    this.recurringToggleUseCaseProvider = recurringToggleUseCaseProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
    this.riderIdResolverProvider = riderIdResolverProvider;
    this.subServiceRepositoryProvider = subServiceRepositoryProvider;
  }

  /**
   * Providers are resolved left to right in field order. A provider that throws stops construction
   * before the module is called, and no delegate is returned.
   */
  @Override
  public BookingScheduleRideSelectViewModelDelegate get() {
    return provideScheduleDelegate(module, contextProvider.get(), prescheduleRepositoryProvider.get(), featureToggleRepositoryProvider.get(), isAccessibilityEnabledUseCaseProvider.get(), calendarWeekMapperProvider.get(), getWorkDaysUseCaseProvider.get(), recurringToggleUseCaseProvider.get(), deeplinkRepositoryProvider.get(), riderIdResolverProvider.get(), subServiceRepositoryProvider.get());
  }

    /**
     * Static path for callers that already hold all ten dependencies. It skips the providers but
     * applies the same null check.
     */
    public static BookingScheduleRideSelectViewModelDelegate provideScheduleDelegate(BookingFlowModule module,
            Context context, PrescheduleRepository prescheduleRepository,
            LocalFeatureToggleRepository featureToggleRepository,
            IsAccessibilityEnabledUseCase isAccessibilityEnabledUseCase, CalendarWeekMapper calendarWeekMapper,
            GetWorkDaysUseCase getWorkDaysUseCase, RecurringInIntegratedTransitToggleUseCase recurringToggleUseCase,
            DeeplinkRepository deeplinkRepository, RiderIdResolver riderIdResolver,
            SubServiceRepository subServiceRepository) {
        // The module's result is rejected with a NullPointerException if null, so a delegate built
        // through this path is never null when it reaches BookingFlowUseCaseFactory.
        return Preconditions.checkNotNullFromProvides(module.provideScheduleDelegate(context, prescheduleRepository, featureToggleRepository,
                isAccessibilityEnabledUseCase, calendarWeekMapper, getWorkDaysUseCase, recurringToggleUseCase,
                deeplinkRepository, riderIdResolver, subServiceRepository));
    }
}
