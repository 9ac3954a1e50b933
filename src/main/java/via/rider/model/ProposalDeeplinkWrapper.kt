package via.rider.model

import java.io.Serializable
import via.rider.frontend.entity.location.ViaLatLng

/**
 * A proposal deep link while it is being resolved: the pickup and drop-off, each as a location,
 * an address or both (the resolver fills in whichever is missing), and the booking choices the
 * link carries. Null means the link did not give the value.
 */
data class ProposalDeeplinkWrapper(
    var pickupLoc: ViaLatLng? = null,
    var pickupAddress: String? = null,
    var dropoffLoc: ViaLatLng? = null,
    var dropoffAddress: String? = null,
    val passengers: Int? = null,
    /** Requested ride time, epoch seconds. */
    val prebookingRequestedTime: Long? = null,
    /** "departure" or "arrival". */
    val prebookingRequestedType: String? = null,
    val subservice: String? = null,
) : Serializable {

    companion object {
        /**
         * The parsed link as a wrapper. A pickup or drop-off address of a link whose location
         * was only given as coordinates stays null, so the resolver geocodes it.
         */
        @JvmStatic
        fun from(deeplink: ProposalDeeplink): ProposalDeeplinkWrapper = ProposalDeeplinkWrapper(
            pickupLoc = deeplink.pickupLatLng,
            pickupAddress = deeplink.pickupAddress,
            dropoffLoc = deeplink.dropoffLatLng,
            dropoffAddress = deeplink.dropoffAddress,
            passengers = deeplink.passengers,
            prebookingRequestedTime = deeplink.prebookingRequestedTime.takeIf { it > 0 },
            prebookingRequestedType = deeplink.prebookingRequestedType,
            subservice = deeplink.subservice,
        )
    }
}
