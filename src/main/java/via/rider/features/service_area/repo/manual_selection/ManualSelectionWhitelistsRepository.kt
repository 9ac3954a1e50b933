/*
 * Fetches the manual selection whitelists over the legacy network stack, with
 * ManualSelectionResponseCache passed to the cached base class as its local storage. Callers
 * supply a ManualWhitelistsRequestFactory for one polygon and whitelist type. Its build wraps the
 * caller's response and error listeners into a ManualSelectionWhitelistsRequest, which also
 * carries the current city and the client details.
 */
package via.rider.features.service_area.repo.manual_selection

import via.rider.features.authentication.jwt.domain.JwtSessionCheckerProvider
import via.rider.features.city.CityManager
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.location.ManualSelectionWhitelistType
import via.rider.frontend.network.NetworkDependencies
import via.rider.frontend.network.repository.CachedLegacyNetworkRepository
import via.rider.frontend.network.repository.CachedNetworkRepository
import via.rider.frontend.request.ManualSelectionWhitelistsRequest
import via.rider.frontend.response.ManualSelectionWhitelistsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class ManualSelectionWhitelistsRepository(
    localRepository: ManualSelectionResponseCache,
    legacyNetworkingDI: NetworkDependencies
) : CachedLegacyNetworkRepository<ManualSelectionWhitelistsRequest, ManualSelectionWhitelistsResponse>(
    localRepository,
    legacyNetworkingDI
) {
    companion object {
        /**
         * Polygon id and whitelist type are fixed when the factory is created, but cityId is read
         * on every build call, so a request uses the city current at build time.
         */
        class ManualWhitelistsRequestFactory(
            private val polygonId: Int,
            private val manualSelectionWhitelistType: ManualSelectionWhitelistType,
            private val legacyNetworkingDI: NetworkDependencies,
            private val cityManager: CityManager = CityManagerProvider.get()
        ) : CachedNetworkRepository.RequestBuilder<ManualSelectionWhitelistsRequest, ManualSelectionWhitelistsResponse> {
            override fun build(
                onResponse: ResponseListener<ManualSelectionWhitelistsResponse>,
                onError: ErrorListener
            ): ManualSelectionWhitelistsRequest {
                // Legacy credentials are attached only when there is no JWT token. With a token,
                // or when the account repository has no credentials, user stays null.
                val user: WhoAmI? = if (!JwtSessionCheckerProvider.get().hasToken()) {
                    legacyNetworkingDI.accountRepository.getCredentials().orElse(null)
                } else null

                return ManualSelectionWhitelistsRequest(
                    user,
                    polygonId,
                    cityManager.cityId,
                    legacyNetworkingDI.clientUtil.clientDetails,
                    manualSelectionWhitelistType,
                    onResponse,
                    onError
                )
            }
        }
    }
}
