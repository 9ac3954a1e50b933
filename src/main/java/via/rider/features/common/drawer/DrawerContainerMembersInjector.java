package via.rider.features.common.drawer;

import via.rider.features.booking_flow.usecases.DrawerBookingFlowUseCase;
import via.rider.features.common.use_case.AddressUseCase;

public final class DrawerContainerMembersInjector implements dagger.MembersInjector<DrawerContainer> {
    /**
     * Plain field assignment with no check, so it overwrites any earlier value.
     */
    public static void injectCommonUseCase(DrawerContainer instance, AddressUseCase commonUseCase) {
        instance.commonUseCase = commonUseCase;
    }

    /**
     * Same rule applies here: the last call wins.
     */
    public static void injectBookingFlowUseCase(DrawerContainer instance, DrawerBookingFlowUseCase bookingFlowUseCase) {
        instance.bookingFlowUseCase = bookingFlowUseCase;
    }
}
