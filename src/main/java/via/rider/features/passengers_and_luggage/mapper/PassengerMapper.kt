package via.rider.features.passengers_and_luggage.mapper

import via.rider.features.passengers_and_luggage.model.PassengersSelection
import via.rider.frontend.entity.rider.PlusOneType

/**
 * Maps a [PassengersSelection] (counts keyed by type id) to the legacy plus-one types that
 * ConcessionPlusOneResponseManager stores. Keys that are not numeric ids are skipped.
 */
class PassengerMapper {

    fun toPassengerCounts(selection: PassengersSelection): List<PlusOneType> =
        toPlusOneTypes(selection.passengerCounts)

    fun toLuggageCounts(selection: PassengersSelection): List<PlusOneType> =
        toPlusOneTypes(selection.luggageCounts)

    private fun toPlusOneTypes(counts: Map<String, Int>): List<PlusOneType> =
        counts.mapNotNull { (typeId, count) ->
            typeId.toLongOrNull()?.let { id ->
                PlusOneType().apply {
                    setId(id)
                    setCurrentPassengersCount(count)
                }
            }
        }
}
