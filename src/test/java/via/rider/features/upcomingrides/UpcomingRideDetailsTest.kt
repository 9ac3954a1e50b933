package via.rider.features.upcomingrides

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import host.Host
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.activities.LoginActivity
import via.rider.activities.MapActivity
import via.rider.activities.SignInScreens
import via.rider.statemachine.TripStateMachine
import warwick.uni.R

/**
 * An upcoming ride's details (J21) from the program's start: a rider with a ride booked for later
 * taps it in the map's upcoming rides banner, and the details dialog shows that ride's legs (its
 * pickup and pickup time), loaded by the proposal id that the rides API lists for it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpcomingRideDetailsTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
            backend.setFeature("eng-54792:enable_jwt_android_v3", true)
            backend.setFeature("eng-51778:upcoming_rides_banner_enabled", true)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private var controller: ActivityController<MapActivity>? = null

    @After
    fun closeTheMap() {
        controller?.pause()?.stop()?.destroy()
    }

    /** The compose semantics nodes (merged) under [view]. */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(true) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty())

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The nodes of the map's drawer (with the banner above it), composed afresh. */
    private fun drawerNodes(map: MapActivity): List<SemanticsNode> {
        val container = map.findViewById<ViewGroup>(R.id.drawerContainer)!!
        (0 until container.childCount).map(container::getChildAt).filterIsInstance<AbstractComposeView>().forEach {
            it.disposeComposition()
            it.createComposition()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(container)
    }

    @Test
    fun tappingTheUpcomingRideShowsItsDetails() {
        val email = "upcoming@example.com"
        val pickupAt = System.currentTimeMillis() + 2 * 3_600_000
        backend.addRider(email, "secret", null)
        backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, pickupAt)
        val login = SignInScreens.open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        TripStateMachine.getInstance().reset()
        login.findViewById<EditText>(R.id.login_email)!!.setText(email)
        login.findViewById<EditText>(R.id.login_password)!!.setText("secret")
        login.findViewById<View>(R.id.login_button)!!.performClick()
        controller = Robolectric.buildActivity(MapActivity::class.java, SignInScreens.nextStarted(login)).setup()
        val map = controller!!.get()

        val title = map.getString(R.string.your_trip_to, "2 Park Ave")
        var ride: SemanticsNode? = null
        assertTrue(Host.runUntil(30_000) { drawerNodes(map).firstOrNull { title in texts(it) && it.config.contains(SemanticsActions.OnClick) }.also { ride = it } != null })
        ride!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The dialog's legs load on the trip details' first poll (10 s after it opens).
        val pickupTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(pickupAt / 1000 * 1000))
        assertTrue(Host.runUntil(40_000) {
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val shown = dialog?.let { nodes(it.window!!.decorView).flatMap(::texts) }.orEmpty()
            map.getString(R.string.trip_details) in shown && "1 Main St" in shown && pickupTime in shown
        })
    }
}
