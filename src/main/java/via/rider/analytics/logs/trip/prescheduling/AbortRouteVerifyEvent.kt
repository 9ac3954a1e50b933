/*
 * Builds an operational-consent analytics event reporting pickup and dropoff coordinates, both
 * addresses and the city id, which is read from the shared repository container when the event is
 * constructed. Every parameter key is always written, with an empty string where its source is
 * null.
 */
package via.rider.analytics.logs.trip.prescheduling

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.repository.repository.RepositoriesContainer
import via.sdk.consentmanager.ConsentType

/**
 * Event: "abort route verify - polygon blocker"
 */
class AbortRouteVerifyEvent(
    originLocationData: ViaLatLng?,
    originAddress: AddressEntity?,
    destLocationData: ViaLatLng?,
    destAddress: AddressEntity?
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName(): String = "abort route verify - polygon blocker"

    init {
        parameters["pickup"] = originLocationData?.toQuery() ?: ""
        // Uses the first non-null of proposal address, full address and short name.
        val originAddr =
            originAddress?.proposalAddress ?: originAddress?.fullAddress ?: originAddress?.shortName ?: ""
        parameters["origin_address"] = originAddr
        parameters["dropoff"] = destLocationData?.toQuery() ?: ""
        val destAddr =
            destAddress?.proposalAddress ?: destAddress?.fullAddress ?: destAddress?.shortName ?: ""
        parameters["destination_address"] = destAddr
        val cityId = RepositoriesContainer.getInstance().cityRepository?.getCityId()?.toString() ?: ""
        parameters["city_id"] = cityId
    }
}
