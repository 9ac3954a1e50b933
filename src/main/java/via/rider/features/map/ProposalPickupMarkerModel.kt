/*
 * Holds the data for a pickup marker shown with a proposal, tagged as either ORIGIN or PT.
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

data class ProposalPickupMarkerModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val icon: Int,
    val proposalType: ProposalPickupType,
    val proposalColor: Int?,
    val address: String? = null,
    val pickupTime: PickupTime? = null,
    val isExpired: Boolean = false,
) : LatLngMapElement {

    /**
     * isLiveEta tells whether the pickup time text is a live estimate.
     */
    data class PickupTime(
        val text: String,
        val isLiveEta: Boolean,
    )

    companion object {
        /**
         * The id embeds the coordinate's string form, so two markers at equal latLng get identical
         * ids.
         */
        fun markerIdFor(latLng: ViaLatLng): String = "ProposalPickupMarker_$latLng"
    }

    enum class ProposalPickupType {
        ORIGIN,
        PT,
    }
}
