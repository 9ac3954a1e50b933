/*
 * Configures three travel reasons and two plus-one types on the backend before the trip is set. It
 * then waits until the preschedule flow shows the wheel and one view per plus-one type. The test
 * swipes the wheel by one item, adds one adult, and goes on to the proposals list. It then reads
 * the kept choices from the travel-reason repository and the plus-one manager singletons. The
 * private helpers find views of a type by walking the window's view tree recursively.
 */
package via.rider.features.booking_flow

import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.components.details.TravelReasonsWheelPicker
import via.rider.components.passengers.PlusOneTypeView
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.repository.TravelReasonRepository
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/**
 * The booking flow's travel-reason and passengers steps with the travel reasons and plus-one
 * types that the operator set: the rider's choices are kept for the booking.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelReasonsTest : BookingFlowTestBase() {
    @Test
    fun theBookingFlowOffersTheOperatorsTravelReasonsAndPlusOneTypesAndKeepsTheChosenOnes() {
        backend.setTravelReasons("Work", "Medical appointment", "Shopping")
        backend.addPlusOneType("Adult", false, 3)
        backend.addPlusOneType("Bicycle", true, 1)
        val map = openTheMapAndSetTheTrip("traveller@example.com", 0.03, 0.03)
        // Exactly two PlusOneTypeViews are expected, one per type added above.
        await(map) { state() is PrescheduleFlowState && views<TravelReasonsWheelPicker>(map).isNotEmpty() && views<PlusOneTypeView>(map).size == 2 }

        val wheel = views<TravelReasonsWheelPicker>(map).single()
        assertEquals(listOf("Work", "Medical appointment", "Shopping"), (0 until wheel.adapter!!.count()).map { wheel.adapter!!.getItemText(it) })
        // The rider turns the wheel up by one reason.
        val itemHeight = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, wheel.resources.displayMetrics)
        // Both events share one down time, and the UP event comes 100 ms after the DOWN.
        val time = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 200f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10f, 200f - itemHeight, 0))
        // A swipe of one item moves the selection from index 0 (Work) to index 1.
        assertEquals("Medical appointment", wheel.getSelectedItem()?.travelReasonText)

        // The rider and one more adult, no bicycle.
        val types = views<PlusOneTypeView>(map)
        assertEquals(listOf("Adult", "Bicycle"), types.map { it.plusOneType.name })
        // Only the first type's "+" button is pressed; Bicycle is left untouched.
        views<Button>(types[0]).single { it.text == "+" }.performClick()

        await(map) { click(map, map.getString(R.string.next)) }
        await(map) { state() is PrescheduleProposalsListState }
        // The repository keeps the reason in an upper-case, underscore form, not the shown text.
        assertEquals("MEDICAL_APPOINTMENT", TravelReasonRepository.getInstance(map).getLastTravelReason())
        val counts = ConcessionPlusOneResponseManager.getInstance().masterPlusOneTypesWrapper!!.allPlusOneTypes
        // Adult reaches 2 after one tap, so its count includes the rider, and Bicycle stays 0; the
        // total passenger count checked next is also 2.
        assertEquals(listOf(1L to 2, 2L to 0), counts.map { it.id to it.currentPassengersCount })
        assertTrue(ConcessionPlusOneResponseManager.getInstance().getPassengersCountLiveData().value == 2)
    }

    private inline fun <reified T : View> views(map: android.app.Activity): List<T> = views(map.window.decorView)

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Pre-order walk that lists the view itself first, so the views helpers also return the root
     * when it matches.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } }.orEmpty())
}
