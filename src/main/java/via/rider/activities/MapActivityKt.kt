package via.rider.activities

/**
 * The map screen under the name some callers start it by.
 */
typealias MapActivityKt = MapActivity
