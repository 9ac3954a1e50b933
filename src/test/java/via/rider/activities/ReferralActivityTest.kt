/*
 * Tests the share screen reached from a single side-menu item, using the share configuration set
 * on the backend before the program starts. One test reads the listed options; the other makes the
 * share endpoint unavailable and expects an error dialog.
 */
package via.rider.activities

import host.Host
import host.ProgramTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import warwick.uni.R

/**
 * The share screen, reached from the side menu's share item after the program's start for a
 * logged-in rider, with the share configuration the backend's operator set.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferralActivityTest : ProgramTest({
    setMenuItems(listOf(mapOf("type" to "share", "label" to "Invite friends")))
    /**
     * Three share options and a Facebook link are configured, but the list test expects lines only
     * for WhatsApp, email and Facebook, so "Pigeon" yields no line.
     */
    setShareConfiguration("FRIEND", listOf("Whatsapp", "Email", "Pigeon"), mapOf("Facebook" to "https://example.com/us"))
}) {
    companion object {
        private const val SHARE = "/account/rider/share/get"
    }

    // Runs after every test, even a failing one, so the share endpoint is available again.
    @After
    fun resetTheBackend() {
        backend.setUnavailable(SHARE, false)
    }

    private fun openShareFromTheMenu(): ReferralActivity {
        val map = openMap()
        // openMap, tapMenuItem and next come from ProgramTest.
        tapMenuItem(map, R.id.drawer_share_btn)
        return next(map, ReferralActivity::class.java)
    }

    @Test
    fun theShareScreenListsTheConfiguredShareOptions() {
        val share = openShareFromTheMenu()
        // Waits for more than the heading, because the options load after it.
        assertTrue(Host.runUntil { Host.visibleTexts(share.window.decorView).size > 1 })
        val texts = Host.visibleTexts(share.window.decorView)
        // Only the heading's start is fixed.
        assertTrue(texts.first().startsWith("FRIEND"))
        // The remaining texts must be exactly these three, in this order.
        assertEquals(listOf("Share on WhatsApp", "Share by email", "Follow us on Facebook"), texts.drop(1))
    }

    @Test
    fun withTheBackendDownAndNothingKeptTheScreenShowsTheError() {
        // The share endpoint fails before the screen opens.
        backend.setUnavailable(SHARE, true)
        openShareFromTheMenu()
        // Any showing dialog counts as the error.
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
