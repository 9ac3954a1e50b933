package via.rider.features.home_search_screen.usecase

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressType
import via.rider.model.SuggestionSource
import via.rider.util.address.finder.AddressFinder
import via.rider.util.address.finder.AddressRequest
import via.rider.util.address.finder.AddressResult
import via.rider.util.address.finder.FinderOptions
import via.rider.util.address.finder.internal.FinderCallback
import via.rider.util.address.finder.internal.FinderErrorCallback
import kotlin.coroutines.resume

/**
 * Turns a point into an address through the address finder (reverse geocoding over the network).
 * The result is labelled [SuggestionSource.MapPin], the source of a point picked on the map.
 */
class ResolveAddressFromNetworkUseCase(
    private val context: Context,
) {

    /**
     * Null when the finder fails or only has its default text for the point.
     */
    suspend fun resolve(latLng: ViaLatLng, addressType: AddressType): ResolvedAddress? =
        suspendCancellableCoroutine { continuation ->
            // A new finder per call, so a stale-result check of one call never drops another's.
            AddressFinder(context, FinderOptions(false)).find(
                AddressRequest(latLng, addressType),
                object : FinderCallback {
                    override fun onResult(result: AddressResult) {
                        val address = result.addressEntity?.takeUnless { result.isDefault }
                        if (continuation.isActive) {
                            continuation.resume(
                                address?.let { ResolvedAddress(latLng, it, SuggestionSource.MapPin) }
                            )
                        }
                    }
                },
                object : FinderErrorCallback {
                    override fun onError(throwable: Throwable) {
                        logger.warning("address resolution failed for $latLng", throwable)
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                },
            )
        }

    companion object {
        private val logger = ViaLogger.getLogger(ResolveAddressFromNetworkUseCase::class.java)
    }
}
