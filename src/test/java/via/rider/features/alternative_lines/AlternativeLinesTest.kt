package via.rider.features.alternative_lines

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.booking_flow.BookingFlowTestBase
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.util.TimeFormatter
import warwick.uni.R

/**
 * The alternative lines of a proposal's transit leg: a trip that the operator's lines serve
 * is proposed with its transit leg, and the proposal's more departures list the other lines.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlternativeLinesTest : BookingFlowTestBase() {
    @Test
    fun aProposalsMoreDeparturesListTheOtherLinesLeavingAfterItsTransitLeg() {
        val map = openTheMapAndSetTheTrip("transit@example.com", 0.03, 0.03)
        val center = RiderRepositoryEntryPoint.fromApplication().cityFeature.cityInfo!!.cityCenter
        // Lines 1 and 2 run from the pickup to the drop-off in 12 minutes: line 1 leaves in 10,
        // 20 and 30 minutes, line 2 in 15; the ride's pickup is in 5.
        for ((line, headsign) in listOf("1" to "Uptown", "2" to "Harbour")) {
            backend.addTransitLine("line$line", line, "#0055AA", "Metro")
            backend.addLineStop("line$line", "$line-a", "Center", center.lat, center.lng, 0)
            backend.addLineStop("line$line", "$line-b", headsign, center.lat + 0.03, center.lng + 0.03, 12)
        }
        val now = System.currentTimeMillis() / 1000
        listOf(10L, 20L, 30L).forEach { backend.addLineDeparture("line1", now + it * 60) }
        backend.addLineDeparture("line2", now + 15 * 60)

        // The map screen may start the booking flow again once the service area is in: the steps
        // are passed again then.
        await(map) {
            when {
                state() is PrescheduleFlowState -> click(map, map.getString(R.string.next))
                state() is PrescheduleProposalsListState && texts(map).none { it.startsWith("1 to Uptown") } ->
                    click(map, map.getString(R.string.more_departures))
            }
            texts(map).any { it.startsWith("1 to Uptown") }
        }
        // The leg takes line 1 in 10 minutes; the sheet lists the trips after it.
        assertEquals(
            listOf("2 to Harbour at ${TimeFormatter.formatTime(now + 15 * 60)}", "1 to Uptown at ${TimeFormatter.formatTime(now + 20 * 60)}",
                "1 to Uptown at ${TimeFormatter.formatTime(now + 30 * 60)}"),
            texts(map).filter { it.contains(" to ") && it.contains(" at ") },
        )
    }
}
