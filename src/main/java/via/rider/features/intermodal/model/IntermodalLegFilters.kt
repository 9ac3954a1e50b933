@file:JvmName("IntermodalLegFilters")

package via.rider.features.intermodal.model

import via.rider.features.trip_details.model.TripDetailsRideType

/*
 * The call forms of the intermodal leg filters that the multi-leg checks use: the list passed as an
 * argument (null entries are skipped), and filterViaLegs as an extension like its neighbours.
 */

/** The VIA (micro-transport) legs of [legs]. */
fun filterViaLegs(legs: List<MultiLegTypeProvider?>): List<MultiLegTypeProvider> =
    legs.filterNotNull().viaLegs

/** The VIA (micro-transport) legs of this list. */
@JvmName("filterViaLegsOfList")
fun List<MultiLegTypeProvider>.filterViaLegs(): List<MultiLegTypeProvider> = viaLegs

/** The public-transport legs of [legs]. */
fun filterTransportLegs(legs: List<MultiLegTypeProvider?>): List<MultiLegTypeProvider> =
    legs.filterNotNull().filterTransportLegs()

/** The VIA and public-transport legs of [legs], walking legs left out. */
fun filterTotalTransportationLegs(legs: List<MultiLegTypeProvider?>): List<MultiLegTypeProvider> =
    legs.filterNotNull().filterTotalTransportationLegs()

/** A leg of an intermodal trip: every leg model that tells its transport type. */
typealias IntermodalLeg = MultiLegTypeProvider

/** The ride type of a trip with these legs; see [resolveRideType]. */
fun resolveTripDetailsRideType(legs: List<IntermodalLeg>): TripDetailsRideType = legs.resolveRideType()
