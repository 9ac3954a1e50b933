package via.rider.features.idle.di

import via.rider.features.idle.IdleScreenState

/**
 * Activity entry point for the idle screen's state.
 */
interface IdleActivityEntryPoint {
    fun getIdleScreenState(): IdleScreenState
}
