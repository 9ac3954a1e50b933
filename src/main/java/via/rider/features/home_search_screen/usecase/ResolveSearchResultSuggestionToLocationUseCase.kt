/*
 * Turns a search suggestion chosen by the rider into a ResolvedAddress with a valid coordinate.
 * resolveAddress first asks the manual-selection polygon resolver, then picks one strategy from
 * the suggestion's type and source: Google place geocoding, a favorites lookup, a cached POI
 * lookup, or an address built from the suggestion's own fields. The private extensions read the
 * fields these strategies need, and every path ends in the same validity check, so callers get
 * either a usable location or null.
 */
package via.rider.features.home_search_screen.usecase

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import via.rider.RiderApplication
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.location.toViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressEntity
import via.rider.model.AddressType
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionSource
import via.rider.model.SuggestionType
import via.rider.model.mapSuggestionType
import via.rider.util.GeocoderUtils

class ResolveSearchResultSuggestionToLocationUseCase(
    private val resolvePoiAddressUseCase: ResolvePoiAddressUseCase,
    private val resolveFavoritesAddressUseCase: ResolveFavoritesAddressUseCase,
    private val resolveManualSelectionPolygonAddressUseCase: ResolveManualSelectionPolygonAddressUseCase
) {


    companion object {
        private val logger = ViaLogger.getLogger(ResolveSearchResultSuggestionToLocationUseCase::class.java)
    }


    private val SearchSuggestion.poiTitle: String
        get() = serializableSuggestion.poiModel?.title ?: title

    /**
     * This coordinate comes from the serializable favorite, not from latLng. Both the polygon
     * resolver and the fallback builder depend on it, so a suggestion without a favorite
     * coordinate skips both.
     */
    private val SearchSuggestion.suggestionLatLng: ViaLatLng?
        get() = serializableSuggestion.serializableFavorite?.latLng

    private fun SearchSuggestion.isFavorites() = source is SuggestionSource.Favorites

    private fun SearchSuggestion.isGooglePlaceSuggestion(): Boolean =
        suggestionType == SuggestionType.SUGGESTION_TYPE_PLACE_ELEMENT

    private fun SearchSuggestion.isPoi(): Boolean = source is SuggestionSource.Poi


    private suspend fun resolveAddressFromPointOfInterest(
        latLng: LatLng?,
        addressType: AddressType,
        poiTitle: String?
    ): ResolvedAddress? {
        if (latLng == null) {
            return null
        }
        // Both a null input and a failed conversion end in null, and only a successful POI lookup
        // is logged.
        val vLng = latLng.toViaLatLng() ?: return null
        val poiAddress = resolvePoiAddressUseCase(vLng, addressType, poiTitle) ?: return null
        logger.debug("addressResolved from poi: $vLng")
        return poiAddress

    }


    private fun SearchSuggestion.resolveAddressFromFavorites(): ResolvedAddress? =
        latLng?.let {
            val latLng = it.toViaLatLng()
            val address = resolveFavoritesAddressUseCase.resolve(latLng)
            address
        }


    /**
     * Bridges the callback-based Google geocoder into a suspend call. A result without a favorite,
     * or with an invalid coordinate, resumes with null. Errors also resume with null instead of
     * throwing, so the caller simply gets no address.
     */
    private suspend fun resolveAddressFromGoogle(suggestionModel: SerializableSuggestion?): ResolvedAddress? =
        suspendCancellableCoroutine { continuation ->
            GeocoderUtils.resolveGoogleAddress(
                RiderApplication.getInstance(),
                suggestionModel,
                object : GeocoderUtils.Callback {
                    override fun onResolved(suggestion: SerializableSuggestion?) {
                        val resolved = suggestion?.serializableFavorite?.let { favorite ->
                            favorite.latLng?.takeIf { it.isValid() }?.let { latLng ->
                                ResolvedAddress(

                                    latLng = latLng,
                                    address = AddressEntity(favorite.desc).apply {
                                        // The favorite's desc is passed to the AddressEntity
                                        // constructor, and its name becomes the full address.
                                        fullAddress = favorite.name
                                    },
                                    source = suggestion.suggestionType.mapSuggestionType()
                                )
                            }
                        }
                        continuation.resume(resolved)
                        logger.info("google address resolved for placeId: ${suggestionModel?.placeId}.")
                    }

                    override fun onError(throwable: Throwable) {
                        logger.info("google address fail to resolve: $throwable")
                        continuation.resume(null)
                    }
                }

            )
        }

    private fun SearchSuggestion.resolveAddressFromManualPolygon(): ResolvedAddress? = suggestionLatLng?.let(resolveManualSelectionPolygonAddressUseCase::resolve)

    /**
     * Used when no other strategy matched. It passes the description twice and, as the third
     * argument, the description when preferDescription is set, otherwise the title. The
     * suggestion's own source is kept.
     */
    private fun SearchSuggestion.buildAddressFromSuggestion(): ResolvedAddress? =
        suggestionLatLng?.let { latLng ->
            ResolvedAddress(
                latLng = latLng,
                address = AddressEntity(
                    description,
                    description,
                    if (preferDescription) description else title
                ), source = source
            )
        }

    suspend fun resolveAddress(suggestion: SearchSuggestion, addressType: AddressType): ResolvedAddress? {
        val address = when {

            else -> {
                // A polygon match takes precedence over every other strategy. The checks below run
                // in order, so a suggestion of the place-element type goes to Google even if its
                // source is Favorites or Poi.
                suggestion.resolveAddressFromManualPolygon() ?: when {
                    suggestion.isGooglePlaceSuggestion() -> {
                        resolveAddressFromGoogle(suggestion.serializableSuggestion)
                    }

                    suggestion.isFavorites() -> suggestion.resolveAddressFromFavorites()
                    suggestion.isPoi() -> {
                        resolveAddressFromPointOfInterest(suggestion.latLng, addressType, suggestion.poiTitle)
                    }

                    else -> suggestion.buildAddressFromSuggestion()
                }
            }
        }


        // Drops a missing result and any result whose coordinate fails isValid. For example, a
        // favorites lookup that returns an invalid point still yields null.
        return address.takeIf { it?.latLng?.isValid() == true }

    }


}
