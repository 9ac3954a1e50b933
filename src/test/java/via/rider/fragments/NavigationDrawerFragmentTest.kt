package via.rider.fragments

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.PlainMapEngine
import com.google.android.gms.maps.SupportMapFragment
import host.Host
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.account.AccountCredentialsRepository
import via.rider.activities.MapActivity
import via.rider.features.history.list.presentation.HistoryActivity
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/**
 * The map screen's side menu (J35), opened after the program's start for a logged-in rider, with
 * the items that the backend's rider configuration gives.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NavigationDrawerFragmentTest.ShadowSupportMapFragment::class])
class NavigationDrawerFragmentTest {
    /** Play services' map fragment under Robolectric: the map comes from the plain engine. */
    @Implements(SupportMapFragment::class)
    class ShadowSupportMapFragment {
        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) {
            Handler(Looper.getMainLooper()).post { callback.onMapReady(PlainMapEngine.newMap()) }
        }
    }

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private fun openTheMenu(vararg typeAndLabel: Pair<String, String>): MapActivity {
        backend.setMenuItems(typeAndLabel.map { mapOf("type" to it.first, "label" to it.second) })
        backend.addRider("rider@example.com", "secret", null)
        val app = Host.startApplication(backend.baseUrl())
        val connection = URL(backend.baseUrl() + "account/rider/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"rider@example.com","password":"secret"}""".toByteArray()) }
        val identity = ObjectMapper().readTree(connection.inputStream)["my_identity"]
        AccountCredentialsRepository(app).saveCredentials(identity["id"].asLong(), identity["token"].asText())

        val start = Robolectric.buildActivity(GetStartedActivity::class.java, Host.launcherIntent().setClass(app, GetStartedActivity::class.java)).setup().get()
        var next: Intent? = null
        assertTrue(Host.runUntil {
            start.findViewById<View>(R.id.getStartedButton)?.takeIf { it.isShown }?.performClick()
            shadowOf(start).nextStartedActivity?.also { next = it } != null
        })
        val map = Robolectric.buildActivity(MapActivity::class.java, next).setup().get()
        map.openMenu()
        assertTrue(Host.runUntil { items(map).isNotEmpty() })
        return map
    }

    private fun items(map: MapActivity): List<View> {
        val container = map.findViewById<LinearLayout>(R.id.drawerItemsContainer)!!
        return (0 until container.childCount).map { container.getChildAt(it) }
    }

    @Test
    fun theMenuListsTheConfiguredItemsInOrderLeavingOutUnknownTypes() {
        val map = openTheMenu("ride_history" to "History", "teleport" to "Beam me up", "url" to "Our site", "inbox" to "Inbox")
        val labels = items(map).map { it.findViewById<TextView>(R.id.drawerItemLabel)!!.text.toString() }
        assertEquals(listOf("History", "Our site", "Inbox"), labels)
    }

    @Test
    fun choosingRideHistoryOpensTheHistoryScreen() {
        val map = openTheMenu("inbox" to "Inbox", "ride_history" to "History")
        map.findViewById<View>(R.id.drawer_history_btn)!!.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }
}
