/*
 * Supplies the TripStateMachine created by AppModule's provideTripStateMachine, throwing an
 * exception if that method returns null.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.statemachine.TripStateMachine;

public final class TripStateMachineFactory {
  public static TripStateMachine provideTripStateMachine(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTripStateMachine());
  }
}
