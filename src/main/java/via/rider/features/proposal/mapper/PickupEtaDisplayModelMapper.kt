/*
 * Turns a leg's planned departure, and the planned departures of its next alternative lines, into
 * display items and a list mode. mapDepartures builds the list with the leg's own departure first,
 * and timeValueFor classifies each timestamp against one shared nowTs as now, minutes from now, or
 * a clock time. TimeListMode.fromFlags then sums up which kinds the list holds. formatClock uses
 * the Context to format clock times in the device's locale and 12/24-hour setting.
 */
package via.rider.features.proposal.mapper

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import via.rider.features.proposal.model.DepartureItem
import via.rider.features.proposal.model.ProposalTimeInfo
import via.rider.features.proposal.model.TimeListMode
import via.rider.features.proposal.model.TimeValue
import via.rider.features.proposal.usecase.AlternativeLineSelector
import via.rider.frontend.entity.ride.recurring.LegPreview

/**
 * Builds the pickup time shown on a proposal card from a leg's departure and its next
 * alternative lines: now, minutes from now, or a clock time when the departure is an hour or more
 * away.
 */
class PickupEtaDisplayModelMapper(
    private val context: Context,
    private val alternativeLineSelector: AlternativeLineSelector,
) {

    fun mapDepartures(
        leg: LegPreview,
        nowTs: Long = System.currentTimeMillis(),
    ): ProposalTimeInfo {
        // A leg with no departure gives ProposalTimeInfo.None, and its alternative lines are not
        // looked at.
        val departureTs = leg.departureTs ?: return ProposalTimeInfo.None
        // The leg's own departure comes first, so the startsWithNow check below always looks at
        // it. Alternatives with no trip or no planned departure are dropped rather than shown as
        // empty items.
        val departureTimes =
            listOf(departureTs) +
                alternativeLineSelector.getNextAlternativeLines(leg, departureTs)
                    .mapNotNull { it.trip?.plannedDepartureTs }
        // Every item is judged against the same nowTs, so items that lie near a boundary are
        // classified consistently across one list.
        val departures = departureTimes.map { ts ->
            val timeValue = timeValueFor(ts, nowTs)
            // isLive comes from the leg, so alternatives share the leg's trackability. The marker
            // text is always a clock time, even when timeValue is Now or relative minutes.
            DepartureItem(
                departureStartTs = ts,
                isLive = leg.isTrackable,
                timeValue = timeValue,
                proposalPickupMarkerTimeText = formatClock(ts),
            )
        }
        // startsWithNow looks only at the first item, the leg's own departure. The other two flags
        // look at every item.
        val timeListMode = TimeListMode.fromFlags(
            startsWithNow = departures.firstOrNull()?.timeValue is TimeValue.Now,
            hasAbsoluteTime = departures.any { it.timeValue is TimeValue.AbsoluteTime },
            hasRelativeMinutes = departures.any { it.timeValue is TimeValue.RelativeMinutes },
        )
        return ProposalTimeInfo.AlternativeDepartures(departures, timeListMode)
    }

    fun timeValueFor(departureTs: Long, nowTs: Long): TimeValue {
        // toMinutes truncates toward zero. For example, 59,999 ms gives 0, 90,000 ms gives 1,
        // 3,599,999 ms gives 59 and 3,600,000 ms gives 60. A departure already past gives a
        // negative count.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(departureTs - nowTs)
        return when {
            // This case covers both departures less than a minute away and departures already
            // past.
            minutes < 1 -> TimeValue.Now
            // This branch only runs below 60, so toInt cannot overflow.
            minutes < MINUTES_IN_HOUR -> TimeValue.RelativeMinutes(minutes.toInt())
            else -> TimeValue.AbsoluteTime(formatClock(departureTs))
        }
    }

    private fun formatClock(ts: Long): String = DateFormat.getTimeFormat(context).format(Date(ts))

    private companion object {
        const val MINUTES_IN_HOUR = 60
    }
}
