package via.rider.features.intermodal.model

import via.rider.activities.multileg.isPt
import via.rider.activities.multileg.isViaType
import via.rider.activities.multileg.isWalking
import via.rider.features.trip_details.model.TripDetailsRideType

/** True when this leg is a public-transport segment. */
val MultiLegTypeProvider.isPTLeg: Boolean get() = multiLegType?.isPt() == true

/** True when this leg is a walking segment. */
val MultiLegTypeProvider.isWalkingLeg: Boolean get() = multiLegType?.isWalking() == true

/** Filters this list to only the PT legs in an itinerary. */
fun List<MultiLegTypeProvider>.filterTransportLegs(): List<MultiLegTypeProvider> =
    filter { it.isPTLeg }

/**
 * Filters this list to VIA (micro-transport) legs and public-transit legs.
 */
fun List<MultiLegTypeProvider>.filterTotalTransportationLegs(): List<MultiLegTypeProvider> =
    filter { it.multiLegType?.isPt() == true || it.multiLegType?.isViaType() == true }

/** Filters this list to only VIA (micro-transport) legs. */
val List<MultiLegTypeProvider>.viaLegs: List<MultiLegTypeProvider> get() = filter { it.multiLegType?.isViaType() == true }

/**
 * Classifies the transport mode of an intermodal itinerary from its leg list.
 *
 * Type predicates:
 *   - [MultiLegType.isPt]       → PT segment
 *   - [MultiLegType.isViaType]  → VIA micro-transport segment
 *
 * @return The appropriate [TripDetailsRideType]:
 *   - ≥ 2 VIA, ≥ 1 PT → ThirdLegsIntermodal
 *   - exactly 1 VIA, ≥ 1 PT → Intermodal
 *   - 0 VIA, ≥ 1 PT → PT
 *   - ≥ 1 VIA, 0 PT → MicroTransit
 *   - otherwise → NONE
 */
fun List<MultiLegTypeProvider>.resolveRideType(): TripDetailsRideType {
    var viaCount = 0
    var ptCount  = 0
    // A leg matching both predicates is counted in both tallies.
    filterTotalTransportationLegs().forEach { leg ->
        if (leg.multiLegType?.isPt() == true) ptCount++
        if (leg.multiLegType?.isViaType() == true) viaCount++
    }
    // Branch order matters: every PT case is taken before MicroTransit, so it only sees VIA legs
    // without PT. For example, 2 VIA + 1 PT gives ThirdLegsIntermodal and 1 VIA + 3 PT gives
    // Intermodal. Walking-only or empty lists give NONE.
    return when {
        viaCount >= 2 && ptCount >= 1 -> TripDetailsRideType.ThirdLegsIntermodal
        viaCount == 1 && ptCount > 0  -> TripDetailsRideType.Intermodal
        ptCount > 0 && viaCount == 0  -> TripDetailsRideType.PT
        viaCount > 0                  -> TripDetailsRideType.MicroTransit
        else                          -> TripDetailsRideType.NONE
    }
}
