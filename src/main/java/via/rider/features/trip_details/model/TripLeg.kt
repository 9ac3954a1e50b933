package via.rider.features.trip_details.model

import via.rider.activities.multileg.MultiLegType
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.proposal.model.LineColor
import via.rider.frontend.entity.location.ViaLatLng

/**
 * A public-transport leg of a trip: the line segments offered for it, its stops and, when it
 * can be tracked live, the vehicle trip ids whose live ETAs are shown in its first item.
 */
data class TripLeg(
    val id: Long,
    val legIndex: Int = 0,
    override val multiLegType: MultiLegType? = null,
    val proposals: List<Segment> = emptyList(),
    val fares: List<String> = emptyList(),
    val banners: List<BannerUIModel> = emptyList(),
    val pickupAddress: String? = null,
    val dropoffAddress: String? = null,
    val mapPreviewUrl: String? = null,
    val legToSkeletonProposalsMap: String? = null,
    val googlePlaceID: String? = null,
    val isIntermodalTrip: Boolean = false,
    val items: List<Item> = emptyList(),
    val routePoints: List<ViaLatLng>? = null,
    val isLive: Boolean = false,
    val tripIds: List<String> = emptyList(),
    private val trackable: Boolean = false,
    private val waiting: Boolean = false,
) : MultiLegTypeProvider {

    /** True when the backend can report live positions for this leg. */
    fun isTrackable(): Boolean = trackable

    /** True when the rider waits at a stop on this leg (a short connection). */
    fun isWaiting(): Boolean = waiting

    /** One scheduled departure of the leg, with the live ETA texts applied to it. */
    data class Item(
        val title: String? = null,
        val pickupTime: String? = null,
        val dropoffTime: String? = null,
        val isLiveEta: Boolean = false,
        val realtimePickupTime: String? = null,
        val livePickupEta: String? = null,
        val livePickupEtaAccessibility: String? = null,
        val realtimeDropoffTime: String? = null,
        val liveDropoffEta: String? = null,
        val liveDropoffEtaAccessibility: String? = null,
    )

    /** A line offered for this leg. */
    data class Segment(
        val text: String,
        val lineColor: LineColor? = null,
        val tags: List<Tag> = emptyList(),
        val duration: String? = null,
        val pickupTime: String? = null,
        val waitStart: String? = null,
        val dropoffTime: String? = null,
        val pickupWalk: String? = null,
    ) {
        data class Tag(val text: String)
    }
}
