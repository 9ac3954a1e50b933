package via.rider.features.proposal.model

/**
 * A proposal's trip legs are the trip details' legs; one type serves both.
 */
typealias TripLeg = via.rider.features.trip_details.model.TripLeg
