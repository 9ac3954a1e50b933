package via.rider.features.booking_flow

import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import host.Host
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.components.components.select_location_date_cta.SchedulerButtonState
import via.rider.components.components.select_location_date_cta.SchedulerButtonViewModel
import via.rider.components.timepicker.timeslots.DayOfWeek.DayType
import via.rider.dialog.PrescheduleConfirmationDialog
import via.rider.features.booking_flow.usecases.Day
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel
import via.rider.features.proposal.ui.g1
import via.rider.features.timeslots.viewmodel.j
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.SearchEntryPoint
import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/**
 * Prebooking from the map screen of a logged-in rider with the pickup and drop-off set: the
 * schedule step offers a pickup time; a time tomorrow among the timeslots the backend offers, the
 * proposal at that time, the booked ride and its confirmation; the next trip's booking then starts at
 * now.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrebookTest : BookingFlowTestBase() {
    /**
     * The drawer's compose views stop recomposing under Robolectric (see drawerNodes), so its
     * state stays as first composed: the schedule picker and the proposals are driven through the
     * view models the drawers use, as their buttons do.
     */
    @Test
    fun aRideBookedForAChosenTimeslotIsStoredAtThatTimeAndConfirmed() {
        val email = "prebooker@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val models = ViewModelProvider(map)
        val picker = models[j::class.java]
        await(map) { state() is PrescheduleFlowState && map.getString(R.string.set_pickup_time) in drawerTexts(map) }

        // Later: the stand-in's timeslots for the trip over the coming days; tomorrow's second one is chosen.
        picker.departLater()
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot != null }
        val snapshot = picker.schedule.value!!.getOrThrow()
        val chosen = snapshot.timeslots.filter { it.day is Day.Tomorrow }[1]
        picker.selectDay(picker.days(snapshot).indexOfFirst { it is Day.Tomorrow })
        picker.selectTime(1)
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot == chosen }
        submit(map, picker)

        // The proposal is for that time.
        val proposals = models[g1::class.java]
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        val proposal = proposals.proposals.value.single()
        val clock = SimpleDateFormat("HH:mm", Locale.US).format(chosen.dateTime)
        assertEquals("Pickup at $clock", proposal.rideInfo!!.pickup!!.etaDescription)

        models[AcceptProposalViewModel::class.java].acceptProposal(proposal, proposals.rideDetails)
        await(map) { backend.ridesOf(email).isNotEmpty() }
        assertEquals(listOf("PENDING ${chosen.dateTime.time} ${proposal.rideInfo!!.rideCostAsString}"), backend.ridesOf(email))
        await(map) { (ShadowDialog.getLatestDialog() as? PrescheduleConfirmationDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Ride booked", dialog.findViewById<TextView>(R.id.prescheduleConfirmationTitle)!!.text.toString())
        assertEquals("Pickup at $clock", dialog.findViewById<TextView>(R.id.prescheduleConfirmationMessage)!!.text.toString())

        // The next trip's booking starts at now, with no days or times listed, and asks for a ride now.
        dialog.findViewById<Button>(R.id.prescheduleConfirmationConfirm)!!.performClick()
        await(map) { state() !is ProposalState<*> }
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        selection.setDestination(ViaLatLng(selection.getOrigin()!!.location.lat + 0.02, selection.getOrigin()!!.location.lng), SearchEntryPoint.MapHomeScreen)
        await(map) { state() is PrescheduleFlowState && map.getString(R.string.set_pickup_time) in drawerTexts(map) }
        val day = SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(chosen.dateTime)
        assertTrue(drawerTexts(map).none { it == day || it == chosen.label(chosen) })
        await(map) { click(map, map.getString(R.string.next), Host.drawerNodes(map)) }
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        models[AcceptProposalViewModel::class.java].acceptProposal(proposals.proposals.value.single(), proposals.rideDetails)
        await(map) { backend.ridesOf(email).size == 2 }
        assertTrue(backend.ridesOf(email)[1], backend.ridesOf(email)[1].startsWith("PENDING now "))
    }
}

/**
 * Where the trip's booking types allow no prebooking, the schedule step offers no pickup time, and a
 * time held (as a deep link's is) is neither listed nor sent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrebookNotAllowedTest : BookingFlowTestBase({ setBookingTypes("IMMEDIATE") }) {
    @Test
    fun noPickupTimeIsOfferedWhereOnlyRidesNowAreBooked() {
        val email = "nowonly@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val models = ViewModelProvider(map)
        val button = models[SchedulerButtonViewModel::class.java]
        await(map) { drawerTexts(map).isNotEmpty() && button.schedulerButtonState.value == SchedulerButtonState.Hidden }
        val texts = drawerTexts(map)
        assertTrue(texts.toString(), map.getString(R.string.now) in texts)
        assertFalse(texts.toString(), map.getString(R.string.set_pickup_time) in texts)

        val picker = models[j::class.java]
        picker.departLater()
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot != null }
        val held = picker.schedule.value!!.getOrThrow().selectedTimeslot!!
        assertFalse(held.label(held) in drawerTexts(map))
        await(map) { click(map, map.getString(R.string.next), Host.drawerNodes(map)) }
        val proposals = models[g1::class.java]
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        models[AcceptProposalViewModel::class.java].acceptProposal(proposals.proposals.value.single(), proposals.rideDetails)
        await(map) { backend.ridesOf(email).isNotEmpty() }
        assertTrue(backend.ridesOf(email).toString(), backend.ridesOf(email).single().startsWith("PENDING now "))
    }
}

/**
 * A ride that repeats: a series starting tomorrow is too soon, and the step says so; one
 * from a Monday at least three days ahead on weekdays until two weeks later is booked ride by ride,
 * in one series.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrebookSeriesTest : BookingFlowTestBase() {
    @Test
    fun aSeriesOfWeekdaysForTwoWeeksIsBookedRideByRideAndOneStartingTooSoonIsBlocked() {
        val email = "commuter@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val models = ViewModelProvider(map)
        val picker = models[j::class.java]
        await(map) { state() is PrescheduleFlowState }
        picker.departLater()
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot != null }
        fun schedule() = picker.schedule.value!!.getOrThrow()
        val days = picker.days(schedule())
        val repeat = "Repeat on days"
        picker.selectDay(days.indexOfFirst { it is Day.Tomorrow })
        await(map) { drawerTexts(map).let { map.getString(R.string.scheduler_subtitle_recurring_ride_blocked, 2) in it && repeat !in it } }

        val monday = days.first { it.date.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && it.date.timeInMillis > System.currentTimeMillis() + 2 * 86_400_000 }
        picker.selectDay(days.indexOf(monday))
        await(map) { schedule().selectedTimeslot?.day == monday && click(map, repeat, Host.drawerNodes(map)) }
        await(map) { schedule().isRecurring }
        schedule().weekDays.forEachIndexed { index, day -> if (day.dayType == DayType.Saturday || day.dayType == DayType.Sunday) picker.selectWeekDay(index) }
        picker.selectEndDay(1)
        assertEquals((Calendar.MONDAY..Calendar.FRIDAY).toList(), schedule().selectedDays)
        val start = schedule().selectedTimeslot!!.dateTime
        submit(map, picker)

        val proposals = models[g1::class.java]
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        val proposal = proposals.proposals.value.single()
        models[AcceptProposalViewModel::class.java].acceptProposal(proposal, proposals.rideDetails)
        // The weekdays from the Monday to the Monday two weeks later, at its time.
        val pickups = (0..14).map { Calendar.getInstance().apply { time = start; add(Calendar.DAY_OF_YEAR, it) } }
            .filter { it.get(Calendar.DAY_OF_WEEK) in Calendar.MONDAY..Calendar.FRIDAY }
            .map { "PENDING ${it.timeInMillis} ${proposal.rideInfo!!.rideCostAsString}" }
        Host.runUntil { backend.ridesOf(email).size == pickups.size }
        assertEquals(pickups, backend.ridesOf(email))
        assertEquals(1, backend.seriesOf(email).distinct().size)
    }
}
