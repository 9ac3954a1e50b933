/*
 * Builds a POI-tagged address for a coordinate that has a cached POI, and returns null when no POI
 * is cached there. The title is the caller's non-blank title, else the POI's non-blank title, else
 * none. The cached POI address is used when present. Otherwise the address is resolved over the
 * network, given the title as shortName when there is one, and its source is set to Poi.
 */
package via.rider.features.home_search_screen.usecase

import via.rider.features.poi.repository.PoiRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.model.AddressType
import via.rider.model.SuggestionSource

class ResolvePoiAddressUseCase(
    private val poiRepository: PoiRepository,
    private val resolveAddressFromNetworkUseCase: ResolveAddressFromNetworkUseCase
) {

    suspend operator fun invoke(
        latLng: ViaLatLng,
        addressType: AddressType,
        poiTitle: String? = null
    ): ResolvedAddress? =
        poiRepository.getCachedPoi(latLng)?.let { poi ->
            val resolvedTitle = poiTitle?.takeIf(String::isNotBlank) ?: poi.title?.takeIf(String::isNotBlank)
            poi.address?.let { addressEntity ->
                ResolvedAddress(latLng, AddressEntity(addressEntity, resolvedTitle), SuggestionSource.Poi)
            } ?: resolveAddressFromNetworkUseCase
                .resolve(latLng, addressType)
                ?.let { resolved ->
                    resolved.address.apply {
                        if (resolvedTitle != null) {
                            shortName = resolvedTitle
                        }
                    }
                    resolved.copy(source = SuggestionSource.Poi)
                }
        }

}
