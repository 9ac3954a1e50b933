package via.rider.features.common.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Helper class to manage map loading state.
 * Centralizes state management for map loading operations.
 */
class MapLoadingState {
    /**
     * Set by startLoading() and cleared only by resetAll(); isLoading() additionally requires the
     * overlay to be cleared.
     */
    private val _loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = _loadingState.asStateFlow()
    private val _overlayState = MutableStateFlow(false)
    private val overlayStateFlow: StateFlow<Boolean> = _overlayState.asStateFlow()
    private var hasLoadingStarted: Boolean = false
    private var isActivated: Boolean = false


    fun isActive(): Boolean = isActivated

    fun activate() {
        isActivated = true
    }

    fun clearOverlay() {
        _overlayState.value = false
    }

    fun reset() {
        hasLoadingStarted = false
        isActivated = false
    }

    /**
     * Leaves isActivated as it is, while reset() leaves both flows as they are.
     */
    fun resetAll() {
        _loadingState.value = false
        _overlayState.value = false
        hasLoadingStarted = false
    }

    /**
     * Stays false right after startLoading(), which sets both flags, until clearOverlay() is
     * called.
     */
    fun isLoading(): Boolean = _loadingState.value && !_overlayState.value

    fun shouldShowLoading(isFeatureEnabled: Boolean): Boolean {
        return isFeatureEnabled || _loadingState.value
    }

    fun startLoading() {
        _loadingState.value = true
        _overlayState.value = true
    }

    fun tryStartLoading(): Boolean {
        // Only the first call after construction, reset() or resetAll() starts loading. Later
        // calls return false and change nothing.
        if (hasLoadingStarted) return false
        hasLoadingStarted = true
        // Activation is dropped so a fresh activate() is needed after each started load.
        isActivated = false
        startLoading()
        return true
    }

    /** Launch entry used by the home view model: same as tryStartLoading(). */
    fun tryStart(): Boolean = tryStartLoading()

    /** A freshly loaded map has seen no user interaction yet, so activation is dropped. */
    fun onMapLoaded() {
        isActivated = false
    }

    /** Any user interaction with the map activates the manager, so a pending refit is abandoned. */
    fun onUserInteraction() {
        activate()
    }

    /** True while the loading view is shown, from startLoading() until resetAll(). */
    fun isLoadingVisible(): Boolean = _loadingState.value
}
