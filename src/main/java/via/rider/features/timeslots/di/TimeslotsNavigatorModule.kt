/*
 * Hilt module that builds TimeslotsNavigator from singleton-component bindings for the dialog
 * manager, resources and trip state machine.
 */
package via.rider.features.timeslots.di

import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.features.dialog.DialogManager
import via.rider.features.timeslots.navigator.TimeslotsNavigator
import via.rider.statemachine.TripStateMachine

@Module
@InstallIn(SingletonComponent::class)
class TimeslotsNavigatorModule {

    /**
     * Unscoped, so each injection site gets a new navigator; Dagger matches parameters by type,
     * and the call passes them in constructor order.
     */
    @Provides
    fun provideNavigator(
        dialogManager: DialogManager,
        tripStateMachine: TripStateMachine,
        resources: Resources
    ) = TimeslotsNavigator(dialogManager, resources, tripStateMachine)
}
