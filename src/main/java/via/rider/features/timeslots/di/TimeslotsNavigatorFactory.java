package via.rider.features.timeslots.di;

import android.content.res.Resources;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.features.dialog.DialogManager;
import via.rider.features.timeslots.navigator.TimeslotsNavigator;
import via.rider.statemachine.TripStateMachine;

public final class TimeslotsNavigatorFactory implements e<TimeslotsNavigator> {
  /**
   * Static and stateless: every call reaches provideNavigator with the dialog manager, trip state
   * machine and resources, in that order.
   */
  public static TimeslotsNavigator get(TimeslotsNavigatorModule timeslotsNavigatorModule,
      DialogManager dialogManager, TripStateMachine tripStateMachine, Resources resources) {
    return i.d(timeslotsNavigatorModule.provideNavigator(dialogManager, tripStateMachine, resources));
  }
}
