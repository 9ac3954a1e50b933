/*
 * Obtains a TimeslotsNavigator from TimeslotsNavigatorModule.provideNavigator, using the dialog
 * manager, trip state machine and resources, and rejects a null result.
 */
package via.rider.features.timeslots.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.dialog.DialogManager;
import via.rider.features.timeslots.navigator.TimeslotsNavigator;
import via.rider.statemachine.TripStateMachine;

public final class TimeslotsNavigatorFactory {
  public static TimeslotsNavigator get(TimeslotsNavigatorModule timeslotsNavigatorModule,
      DialogManager dialogManager, TripStateMachine tripStateMachine, Resources resources) {
    // If provideNavigator returns null, checkNotNullFromProvides throws instead of returning it.
    return Preconditions.checkNotNullFromProvides(timeslotsNavigatorModule.provideNavigator(dialogManager, tripStateMachine, resources));
  }
}
