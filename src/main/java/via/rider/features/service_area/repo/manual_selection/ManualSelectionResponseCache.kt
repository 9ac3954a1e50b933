/*
 * Persists the manual selection whitelists response through PersistentResponseRepository, under
 * the dedicated preferences name and key defined below.
 */
package via.rider.features.service_area.repo.manual_selection

import android.content.Context
import via.rider.frontend.response.ManualSelectionWhitelistsResponse
import via.rider.repository.PersistentResponseRepository

class ManualSelectionResponseCache(context: Context) :
    PersistentResponseRepository<ManualSelectionWhitelistsResponse>(
        context,
        MANUAL_SELECTION_RESPONSE_PREFS,
        MANUAL_SELECTION_RESPONSE
    ) {
    /**
     * Supplies the concrete class at runtime, which the generic type parameter alone cannot
     * provide because of erasure.
     */
    override fun getResponseClass(): Class<ManualSelectionWhitelistsResponse> {
        return ManualSelectionWhitelistsResponse::class.java
    }

    companion object {
        private const val MANUAL_SELECTION_RESPONSE_PREFS = "via.rider.repository.MANUAL_SELECTION_RESPONSE_PREFS"
        private const val MANUAL_SELECTION_RESPONSE = "via.rider.repository.MANUAL_SELECTION_RESPONSE"
    }
}
