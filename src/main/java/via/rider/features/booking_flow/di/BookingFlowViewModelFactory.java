/*
 * Supplies a BookingFlowController for dependency injection. get() resolves the dialog manager,
 * trip state machine and Android Resources providers in that order. The static method then asks
 * BookingFlowControllerModule.provideBookingFlowController to build the controller and throws if
 * the module returns null.
 */
package via.rider.features.booking_flow.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import via.rider.features.booking_flow.BookingFlowController;
import via.rider.features.dialog.DialogManager;
import via.rider.statemachine.TripStateMachine;

public final class BookingFlowViewModelFactory implements Factory<BookingFlowController> {
  private final BookingFlowControllerModule module;

  private final Provider<DialogManager> managerProvider;

  private final Provider<TripStateMachine> machineProvider;

  private final Provider<Resources> resourcesProvider;

  public BookingFlowViewModelFactory(BookingFlowControllerModule module, Provider<DialogManager> managerProvider, Provider<TripStateMachine> machineProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.machineProvider = machineProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call resolves all three providers again before building, so the controller gets whatever
   * instances their scoping yields.
   */
  @Override
  public BookingFlowController get() {
    return provideBookingFlowViewModel(module, managerProvider.get(), machineProvider.get(), resourcesProvider.get());
  }

    public static BookingFlowController provideBookingFlowViewModel(BookingFlowControllerModule module,
            DialogManager manager, TripStateMachine machine, Resources resources) {
        // A null from provideBookingFlowController becomes a NullPointerException here instead of
        // a null controller.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowController(manager, machine, resources));
    }
}
