/*
 * Contract that turns a proposal deeplink into a resolved one, using the rider's current location.
 */
package via.rider.features.deeplinks.resolver

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.ProposalDeeplinkWrapper

interface DeeplinkResolver {
    suspend fun resolve(
        proposalDeeplink: ProposalDeeplinkWrapper,
        currentLocation: ViaLatLng
    ): ProposalDeeplinkWrapper
}
