/*
 * Keeps one observable chip state that starts as HomeScreenPassengersStateIdle and changes only
 * through the public mutators below, while readers see it through the read-only state flow. The
 * first three mutators check the passenger toggles before writing, and fall back to Idle when more
 * than one passenger is not allowed. A passenger selection result goes through setPassengerCount
 * on success. On failure it follows its own rules, which read only the plus-one toggle.
 */
package via.rider.components.components.homescreen_passengers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.repository.LocalFeatureToggleRepository

/**
 * Holds the state of the home screen passengers chip, gated by the passenger
 * feature toggles.
 */
class HomePassengersChipRepository(
    private val featureToggles: LocalFeatureToggleRepository,
) {

    private val mutableState =
        MutableStateFlow<HomeScreenPassengersState>(HomeScreenPassengersStateIdle)

    val state: StateFlow<HomeScreenPassengersState> = mutableState.asStateFlow()

    /**
     * Either toggle alone is enough: with plus-one types off and a maximum of 1 this is false, and
     * raising the maximum to 2 makes it true.
     */
    private fun canAllowMultiplePassengers(): Boolean =
        featureToggles.isPlusOneTypesEnabled() ||
            featureToggles.getMaxAllowedPassengersCount() > 1

    /**
     * Idle default when passengers are explicitly disallowed. Leaves an existing
     * passenger count or hidden state untouched in every other configuration.
     */
    fun hideChipIfNotAllowed() {
        if (!canAllowMultiplePassengers()) mutableState.value = HomeScreenPassengersStateIdle
    }

    /**
     * Unlike hideChipIfNotAllowed, this always writes a value, so an existing Ready count is
     * replaced in both branches.
     */
    fun showPlusOneOrHide() {
        if (canAllowMultiplePassengers()) {
            mutableState.value = HiddenPassengersChip
            return
        }

        mutableState.value = HomeScreenPassengersStateIdle
    }

    fun setPassengerCount(passengerCount: Int) {
        // The count is stored as given. For example, 3 with plus-one types off and a maximum of 1
        // yields Idle, not Ready(3).
        mutableState.value = if (canAllowMultiplePassengers()) {
            HomeScreenPassengersStateReady(passengerCount)
        } else {
            HomeScreenPassengersStateIdle
        }
    }

    fun onPassengerSelectionResult(result: Result<Int>) {
        result.fold(
            onSuccess = { passengerCount -> setPassengerCount(passengerCount) },
            onFailure = {
                mutableState.value = if (mutableState.value is HiddenPassengersChip &&
                    featureToggles.isPlusOneTypesEnabled()) {
                    HomeScreenPassengersStateReady(1)
                } else if (mutableState.value is HomeScreenPassengersStateReady) {
                    mutableState.value
                } else if (featureToggles.isPlusOneTypesEnabled()) {
                    HomeScreenPassengersStateReady(1)
                } else {
                    HomeScreenPassengersStateIdle
                }
            },
        )
    }
}
