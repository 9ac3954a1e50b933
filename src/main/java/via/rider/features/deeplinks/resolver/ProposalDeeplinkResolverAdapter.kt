/*
 * Implements DeeplinkResolver by running ProposalDeeplinkResolver with the injected geocoder.
 */
package via.rider.features.deeplinks.resolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.ProposalDeeplinkWrapper
import via.rider.util.ProposalDeeplinkResolver

// Adapter that wraps ProposalDeeplinkResolver
class ProposalDeeplinkResolverAdapter(
    private val geocoder: DeeplinkGeocoder
) : DeeplinkResolver {

    /**
     * withContext(Dispatchers.IO) runs the synchronous resolve() on the IO pool instead of the
     * caller's dispatcher. A new resolver is built for each call, and its result is returned.
     */
    override suspend fun resolve(
        proposalDeeplink: ProposalDeeplinkWrapper,
        currentLocation: ViaLatLng
    ): ProposalDeeplinkWrapper = withContext(Dispatchers.IO) {
        ProposalDeeplinkResolver(geocoder, proposalDeeplink, currentLocation).resolve()
    }
}
