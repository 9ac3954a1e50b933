package via.rider.features.map.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import via.rider.features.common.StateMachineDrawerAdapter
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.home_search_screen.di.StateClassRegistry
import via.rider.features.home_search_screen.usecase.data_sources.PixelsDataSource
import via.rider.features.msp.viewmodel.MspSelectionViewModel
import via.rider.statemachine.TripStateMachine

/**
 * Provides what the map screen (MapActivity) is built from; the factories in this package call
 * it. Everything it provides lives as long as the activity.
 */
class MapModule {

    /** The activity's lifecycle scope: work started in it ends with the activity. */
    fun provideCoroutineScope(activity: FragmentActivity): CoroutineScope = activity.lifecycleScope

    fun provideDataSource(): PixelsDataSource = PixelsDataSource()

    /** Opens drawer screens on the map as the trip state machine moves. */
    fun provideDrawerAdapter(
        activity: FragmentActivity,
        drawerRouter: DrawerRouter,
        heartBeat: HeartBeatInfoRepository,
        statemachine: TripStateMachine,
        stateClassRegistry: StateClassRegistry,
        coroutineScope: CoroutineScope,
    ): StateMachineDrawerAdapter = StateMachineDrawerAdapter(
        drawerRouter,
        heartBeat,
        statemachine,
        stateClassRegistry,
        ViewModelProvider(activity)[MspSelectionViewModel::class.java],
        coroutineScope,
    )
}
