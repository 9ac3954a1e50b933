/*
 * Static helper that builds the StateMachineDrawerAdapter through MapModule. It forwards six
 * dependencies unchanged and in this order: the fragment activity, drawer router, heartbeat
 * repository, trip state machine, state class registry and coroutine scope. If the module returns
 * null, checkNotNullFromProvides throws rather than handing back a missing adapter.
 */
package via.rider.features.map.di;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import via.rider.features.common.StateMachineDrawerAdapter;
import via.rider.features.common.drawer.DrawerRouter;
import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.features.home_search_screen.di.StateClassRegistry;
import via.rider.statemachine.TripStateMachine;

public final class MapDrawerAdapterFactory {
  public static StateMachineDrawerAdapter provideDrawerAdapter(MapModule instance,
      FragmentActivity fragmentActivity, DrawerRouter drawerRouter,
      HeartBeatInfoRepository heartBeat, TripStateMachine statemachine,
      StateClassRegistry stateClassRegistry, CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(instance.provideDrawerAdapter(fragmentActivity, drawerRouter, heartBeat, statemachine, stateClassRegistry, coroutineScope));
  }
}
