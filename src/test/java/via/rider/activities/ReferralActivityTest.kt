package via.rider.activities

import android.view.View
import backend.Backend
import host.Host
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import via.rider.statemachine.TripStateMachine
import warwick.uni.R

/**
 * The share screen (J36), reached from the side menu's share item after the program's start for a
 * logged-in rider, with the share configuration the backend's operator set.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferralActivityTest {
    companion object {
        private lateinit var backend: Backend
        private const val SHARE = "/account/rider/share/get"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
            backend.setMenuItems(listOf(mapOf("type" to "share", "label" to "Invite friends")))
            backend.setShareConfiguration("FRIEND", listOf("Whatsapp", "Email", "Pigeon"), mapOf("Facebook" to "https://example.com/us"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun closeTheScreens() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        backend.setUnavailable(SHARE, false)
    }

    private fun openShareFromTheMenu(): ReferralActivity {
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, "rider@example.com")
        val map = Host.openMap(app).also { controllers += it }.get()
        map.openMenu()
        assertTrue(Host.runUntil { map.findViewById<View>(R.id.drawer_share_btn) != null })
        map.findViewById<View>(R.id.drawer_share_btn)!!.performClick()
        val intent = shadowOf(map).nextStartedActivity!!
        assertEquals(ReferralActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().also { controllers += it }.get()
    }

    @Test
    fun theShareScreenListsTheConfiguredShareOptions() {
        val share = openShareFromTheMenu()
        assertTrue(Host.runUntil { Host.visibleTexts(share.window.decorView).size > 1 })
        val texts = Host.visibleTexts(share.window.decorView)
        assertTrue(texts.first().startsWith("FRIEND"))
        assertEquals(listOf("Share on WhatsApp", "Share by email", "Follow us on Facebook"), texts.drop(1))
    }

    @Test
    fun withTheBackendDownAndNothingKeptTheScreenShowsTheError() {
        backend.setUnavailable(SHARE, true)
        openShareFromTheMenu()
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
