/*
 * Picks at most two alternative lines for a leg that depart after a given time, earliest first.
 */
package via.rider.features.proposal.usecase

import via.rider.frontend.entity.directions.AlternativeLine
import via.rider.frontend.entity.ride.recurring.LegPreview

class AlternativeLineSelector {

    companion object {
        private const val MAX_ALTERNATIVES_COUNT = 2
    }

    class DepartureTimeComparator : Comparator<AlternativeLine> {
        override fun compare(a: AlternativeLine, b: AlternativeLine): Int {
            return compareValues(a.trip?.plannedDepartureTs, b.trip?.plannedDepartureTs)
        }
    }

    fun getNextAlternativeLines(
        leg: LegPreview,
        departureTs: Long,
    ): List<AlternativeLine> {
        // A leg with no alternative list gives an empty result.
        val alternativeLines = leg.alternativeLines ?: return emptyList()
        // Only lines departing strictly after departureTs are kept, and a missing time counts as
        // 0. For example, departures 100, 300 and 200 with departureTs 150 give 200, then 300.
        return alternativeLines
            .filter { line -> (line.trip?.plannedDepartureTs ?: 0L) > departureTs }
            .sortedWith(DepartureTimeComparator())
            .let { it.subList(0, minOf(MAX_ALTERNATIVES_COUNT, it.size)) }
    }
}
