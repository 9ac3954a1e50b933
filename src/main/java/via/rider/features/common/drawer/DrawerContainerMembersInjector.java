/*
 * Sets a DrawerContainer's commonUseCase and bookingFlowUseCase fields from two providers.
 * injectMembers resolves the address use case first and the booking flow use case second, then
 * writes each through its own static helper. Other code can call a helper to set one field alone.
 */
package via.rider.features.common.drawer;

import via.rider.features.booking_flow.usecases.BookingFlowUseCase;
import via.rider.features.common.use_case.AddressUseCase;

public final class DrawerContainerMembersInjector implements dagger.MembersInjector<DrawerContainer> {
    private final javax.inject.Provider<AddressUseCase> commonUseCaseProvider;

    private final javax.inject.Provider<BookingFlowUseCase> bookingFlowUseCaseProvider;

    public DrawerContainerMembersInjector(javax.inject.Provider<AddressUseCase> commonUseCaseProvider,
            javax.inject.Provider<BookingFlowUseCase> bookingFlowUseCaseProvider) {
        this.commonUseCaseProvider = commonUseCaseProvider;
        this.bookingFlowUseCaseProvider = bookingFlowUseCaseProvider;
    }

    @Override
    public void injectMembers(DrawerContainer instance) {
        injectCommonUseCase(instance, commonUseCaseProvider.get());
        injectBookingFlowUseCase(instance, bookingFlowUseCaseProvider.get());
    }

    /**
     * Assigns the field directly, with no null check on the value passed in.
     */
    public static void injectCommonUseCase(DrawerContainer instance, AddressUseCase commonUseCase) {
        instance.commonUseCase = commonUseCase;
    }

    public static void injectBookingFlowUseCase(DrawerContainer instance, BookingFlowUseCase bookingFlowUseCase) {
        instance.bookingFlowUseCase = bookingFlowUseCase;
    }
}
