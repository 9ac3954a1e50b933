/*
 * Tests of the current-trip drawer on the map screen. Before the map opens,
 * startWithAnAcceptedRide gives each test a new rider, books a ride for now and assigns a driver,
 * so the heartbeat brings the accepted ride into the drawer. Most of the drawer is Compose. tap
 * and boardWithCode therefore find semantics nodes by their text and invoke their OnClick or
 * SetText actions, while the call button is found as a view. Each test then checks the drawer, the
 * started activity, a dialog or the backend's record of the ride. resetTheBackend restores the
 * cancellation fee, masked calls and manual QR input after each test.
 */
package via.rider.features.trip_details

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
import host.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.activities.MapActivity
import via.rider.components.CallDriverView
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.trip_details.ui.DraggableRideDetailsDrawerScreen
import warwick.uni.R

/**
 * The rider's current trip from the program's start: a logged-in rider whose
 * booked ride the operator moves on, followed on the map screen through the heartbeat.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CurrentTripTest : ProgramTest() {
    companion object {
        private var riders = 0
    }

    @After
    fun resetTheBackend() {
        // Undoes what single tests set, so the next test starts with no fee, masked calls on and
        // manual QR input off.
        backend.setCancellationFee(null)
        backend.setMaskedPhoneCalls(true)
        backend.setQrManualInput(false)
    }

    /**
     * Starts the program with a new rider logged in whose ride, booked for now, has a driver on
     * the way, and opens the map; returns the screen and the ride's id.
     */
    private fun startWithAnAcceptedRide(): Pair<MapActivity, Long> {
        val email = "trip${++riders}@example.com"
        var rideId = 0L
        val map = openMap(email) {
            // Pickup at 1 Main St and drop-off at 2 Park Ave for one passenger; the null time
            // books the ride for now.
            rideId = backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, null)
            // The driver's name, plate and vehicle appear in the drawer, and the last argument
            // shows as the pickup ETA, here "5 min".
            backend.assignDriver(rideId, "Dana Driver", "+15550100", "ABC 123", "Blue van", 5)
        }
        return map to rideId
    }

    private fun router(activity: MapActivity) = EntryPoints.get(activity, MapActivityEntryPoint::class.java).mapDrawerRouter

    private fun drawerTexts(activity: MapActivity): List<String> = Host.drawerNodes(activity).flatMap { it.texts() }

    /** Waits for the drawer's button with that text, and taps it. */
    private fun tap(activity: MapActivity, text: Int) {
        val label = activity.getString(text)
        assertTrue(Host.runUntil(30_000) { drawerTexts(activity).contains(label) })
        // The same text can sit on a node without a click action, so the node tapped is the first
        // that holds both the label and OnClick.
        Host.drawerNodes(activity).first { label in it.texts() && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits for the ride details with its cancel button, and taps it; returns the confirmation. */
    private fun tapCancelRide(activity: MapActivity): AlertDialog {
        tap(activity, R.string.cancel_ride)
        assertTrue(Host.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theHeartbeatsAcceptedRideShowsItsDetailsWithDriverAndEta() {
        val (activity, rideId) = startWithAnAcceptedRide()
        assertTrue(Host.runUntil(30_000) {
            // The drawer screen alone is not enough; the driver's name shows that the heartbeat's
            // details have also been drawn.
            router(activity).getDrawerScreen().value is DraggableRideDetailsDrawerScreen && drawerTexts(activity).contains("Dana Driver")
        })
        val texts = drawerTexts(activity)
        // Plate and vehicle are joined with " · "; the list is passed as the message so that a
        // failure prints what the drawer held.
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.tripRouteStatusAccepted), "ABC 123 · Blue van")))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.ride_details_pickup_eta, "5 min")))
        // The heartbeat's ride, driver and vehicle reach what feedback and analytics read.
        val info = EntryPoints.get(activity, MapActivityEntryPoint::class.java).heartBeatInfoRepository.getHeartBeatInfo()
        assertEquals(rideId, info.tripId)
        assertEquals("Dana Driver", info.driverInfo!!.name)
        // The backend derives the van id from the ride id: ride 3 gives van 300.
        assertEquals(rideId * 100, info.vanInfo!!.vanId)
        assertEquals(1, info.legsInfo!!.size)
    }

    /** Waits for the ride details' call button (the driver on the way), and taps it. */
    private fun tapCallDriver(activity: MapActivity) {
        // Depth-first search through the view tree for the first CallDriverView; it returns null
        // while none is attached.
        fun find(view: View): View? = view as? CallDriverView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertTrue(Host.runUntil(30_000) { drawerTexts(activity).contains("Dana Driver") && find(activity.findViewById(R.id.drawerContainer)!!) != null })
        find(activity.findViewById(R.id.drawerContainer)!!)!!.performClick()
    }

    @Test
    fun callingTheDriverDialsTheMaskedNumber() {
        val (activity, rideId) = startWithAnAcceptedRide()
        tapCallDriver(activity)
        // With masked calls on, the dialled number is tel:+1555 followed by the ride id padded to
        // seven digits, so ride 42 gives tel:+15550000042.
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity?.data == Uri.parse(String.format("tel:+1555%07d", rideId)) })
    }

    @Test
    fun withoutAMaskedNumberCallingTheDriverAsksTheBackendToConnectTheCall() {
        backend.setMaskedPhoneCalls(false)
        val (activity, rideId) = startWithAnAcceptedRide()
        tapCallDriver(activity)
        // The backend counts exactly one connect request for this ride.
        assertTrue(Host.runUntil { backend.driverCallRequests(rideId) == 1 })
    }

    /** Types [code] into the ride details' vehicle code field and taps Board. */
    private fun boardWithCode(activity: MapActivity, code: String) {
        // The vehicle code field is taken as the first drawer node with a SetText action; it shows
        // after the code entry is chosen.
        assertTrue(Host.runUntil { Host.drawerNodes(activity).any { it.config.contains(SemanticsActions.SetText) } })
        Host.drawerNodes(activity).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        tap(activity, R.string.board_ride)
    }

    @Test
    fun typingTheVehiclesQrCodeBoardsTheRideAndAnotherVehiclesIsRefused() {
        backend.setQrManualInput(true)
        val (activity, rideId) = startWithAnAcceptedRide()
        tap(activity, R.string.board_with_vehicle_code)
        // This code does not match the ride's vehicle, ABC 123, so the backend refuses boarding.
        boardWithCode(activity, "XYZ 999")
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val refusal = ShadowDialog.getLatestDialog()
        val message = refusal.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("not your ride's vehicle"))
        assertEquals("ACCEPTED", backend.rideStatus(rideId))
        // The refusal is closed before the second attempt, which uses the matching plate.
        refusal.dismiss()
        boardWithCode(activity, "ABC 123")
        assertTrue(Host.runUntil { backend.rideStatus(rideId) == "BOARDED" })
        assertTrue(Host.runUntil(30_000) { drawerTexts(activity).contains(activity.getString(R.string.tripRouteStatusBoarded)) })
    }

    @Test
    fun cancellingShowsTheFeeAndEndsTheRide() {
        // The fee is in cents: 500 is shown as $5.00 on the confirm button.
        backend.setCancellationFee(500)
        val (activity, rideId) = startWithAnAcceptedRide()
        val confirmation = tapCancelRide(activity)
        assertEquals(activity.getString(R.string.cancel_ride_for_fee, "$5.00"), confirmation.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { backend.rideStatus(rideId) == "CANCELLED" })
        // Once the heartbeat has no ride, a snackbar tells the rider and the ride details give way to the home search.
        val cancelled = activity.getString(R.string.ride_cancelled_snackbar_text)
        assertTrue(Host.runUntil { Host.composeNodes(activity.window.decorView).any { cancelled in it.texts() } })
        assertTrue(Host.runUntil { router(activity).getDrawerScreen().value is HomeSearchDrawerScreen })
    }

    @Test
    fun aCancelThatTheBackendRefusesShowsItsError() {
        val (activity, rideId) = startWithAnAcceptedRide()
        val confirmation = tapCancelRide(activity)
        // The driver picks the rider up before the rider confirms.
        backend.setRideStatus(rideId, "BOARDED")
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The error is a new dialog, so the wait ignores the confirmation, which stays the latest
        // dialog until the refusal arrives.
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog().let { it != confirmation && it.isShowing } })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("can no longer be cancelled"))
        assertEquals("BOARDED", backend.rideStatus(rideId))
    }

    @Test
    fun editingPassengersChangesTheStoredRide() {
        val (activity, rideId) = startWithAnAcceptedRide()
        tap(activity, R.string.edit_passengers)
        tap(activity, R.string.edit_passengers_more)
        // One tap on more raises the count from the booked 1 to 2.
        assertTrue(drawerTexts(activity).contains("2"))
        tap(activity, R.string.edit_passengers_save)
        assertTrue(Host.runUntil { backend.ridePassengers(rideId) == 2 })
        assertTrue(Host.runUntil { drawerTexts(activity).contains(activity.getString(R.string.acceptedRideSuccessChangePassengersCountToastMessage)) })
    }
}
