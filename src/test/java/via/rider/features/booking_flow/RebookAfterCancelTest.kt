/*
 * Sets a trip on the map, waits for both ends to resolve, and adds a searchable place due north of
 * the resolved pickup. It then uses the drawer's Compose semantics to make that place the drop-off
 * from the home search, books a proposal, and cancels the ride through the confirmation dialog.
 * Finally it runs the same search again. The local searchTheAirport is called twice, and its last
 * await is the check each time: no assertion follows the second call, so the test passes only if
 * that wait succeeds.
 */
package via.rider.features.booking_flow

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.util.AnalyticsPrefixes
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import warwick.uni.R

/** After the rider cancels a booked ride, the drop-off searched again in the home search opens the booking flow for the shown pickup. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RebookAfterCancelTest : BookingFlowTestBase() {
    @Test
    fun afterACancelTheSameDropOffSearchedAgainOpensTheBookingFlow() {
        val email = "rebooker@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        // Both ends must be resolved before the origin is read with !!, which would throw on a
        // null origin.
        await(map) { listOf(selection.getOrigin(), selection.getDestination()).all { it?.locationResolution is LocationResolution.LocationResolved } }
        val pickup = selection.getOrigin()!!.location
        // 0.02 degrees of latitude north of the pickup, same longitude. Later waits compare
        // ViaLatLng values for equality, so the backend place and the expected destination are
        // built from the same numbers.
        val airport = ViaLatLng(pickup.lat + 0.02, pickup.lng)
        backend.addPlace("Airport Terminal", "1 Runway Road", airport.lat, airport.lng)
        // Back at the addresses, the rider searches the drop-off in the home search.
        map.onBackPressedDispatcher.onBackPressed()
        fun searchTheAirport() {
            val field = AnalyticsPrefixes.addPrefix("dropoffAddressFieldId")
            // Each await retries until a node matches and its OnClick action returns true; a
            // missing node or an action returning false keeps it waiting.
            await(map) { Host.drawerNodes(map).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == field }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true }
            // Types into the first node that accepts SetText, which at this point is the open
            // search field; the query matches the added place's address.
            await(map) { Host.drawerNodes(map).firstOrNull { it.config.contains(SemanticsActions.SetText) }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("runway")) == true }
            // The place's row, not the field that shows it.
            await(map) { click(map, "Airport Terminal, 1 Runway Road", Host.composeNodes(map.window.decorView).filter { it.config.getOrNull(SemanticsProperties.TestTag) != field }) }
            // The pickup check makes sure the search changed only the drop-off.
            await(map) { state() is PrescheduleFlowState && selection.getDestination()?.location == airport && selection.getOrigin()?.location == pickup }
        }
        searchTheAirport()
        // The click is tried only while the flow state holds, so a click on an earlier screen does
        // not end the wait.
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }
        await(map) { state() is PrescheduleProposalsListState && click(map, map.getString(R.string.book_ride_cta_button)) }
        // The cancel button is looked up among the drawer's nodes only.
        await(map) { click(map, map.getString(R.string.cancel_ride), Host.drawerNodes(map)) }
        await(map) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // single() requires this rider to have exactly one ride on the backend, and its status
        // must begin with CANCELLED.
        assertTrue(Host.runUntil { backend.ridesOf(email).single().startsWith("CANCELLED") })
        // The pickup is still shown: the drop-off field opens the search again, and the same place opens the booking flow.
        searchTheAirport()
    }
}
