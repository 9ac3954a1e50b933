package via.rider.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import backend.Backend
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.PlainMapEngine
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.EntryPoints
import host.Host
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import via.rider.components.components.MapAdapterRegistry
import via.rider.features.map.PointMarker
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.viewmodel.MarkersViewModel
import warwick.uni.R

/**
 * The map screen (J34) opened after the program's start for a logged-in rider, with the map of
 * the plain map engine that stands in for Play services.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [MapActivityTest.ShadowSupportMapFragment::class])
class MapActivityTest {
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

    /** Starts the program with a rider logged in, as the app's login stores the credentials. */
    private fun startLoggedInAndOpenTheMap(): MapActivity {
        val app = Host.startApplication(backend.baseUrl())
        backend.addRider("rider@example.com", "secret", null)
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
        assertEquals(MapActivity::class.java.name, next!!.component!!.className)
        val map = Robolectric.buildActivity(MapActivity::class.java, next).setup().get()
        assertTrue(Host.runUntil { map.getGoogleMapController() != null })
        return map
    }

    @Test
    fun theMapScreenOpensAfterStartUpForALoggedInRiderWithItsMapReady() {
        val activity = startLoggedInAndOpenTheMap()
        assertNotNull(activity.getGoogleMapController()!!.getGoogleMap())
        assertNotNull(activity.findViewById<View>(R.id.mapDrawerLayout))
    }

    @Test
    fun movingTheCameraUpdatesTheZoomStateAndTheMapLocation() {
        val activity = startLoggedInAndOpenTheMap()
        val controller = activity.getGoogleMapController()!!
        val entryPoint = EntryPoints.get(activity, MapActivityEntryPoint::class.java)
        controller.getGoogleMap()!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.75, -73.99), 12.5f))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12.5f, entryPoint.mapZoomLevelRepository.zoomLevel.value)
        assertEquals(12.5f, controller.getCameraState().zoom.value)
        assertEquals(12.5f, entryPoint.mainMapManager.getZoomLevel())
        assertEquals(40.75, entryPoint.mainMapManager.currentMapLocation().value!!.lat, 1e-9)
    }

    @Test
    fun theRegistrysMarkersAreAddedMovedAndRemovedWithTheirModels() {
        val activity = startLoggedInAndOpenTheMap()
        val googleMap = activity.getGoogleMapController()!!.getGoogleMap()!!
        val engine = PlainMapEngine.of(googleMap)
        val registry = MapAdapterRegistry(activity, googleMap, MarkersViewModel())
        val model = PointMarker("p1", ViaLatLng(40.75, -73.99))
        val adapter = registry.findMarkerAdapter(model)!!
        val before = engine.markerPositions().size

        val marker = adapter.draw(model)!!
        assertEquals(before + 1, engine.markerPositions().size)
        val moved = adapter.update(marker, model.copy(latLng = ViaLatLng(40.76, -73.98)))!!
        assertEquals(before + 1, engine.markerPositions().size)
        assertEquals(LatLng(40.76, -73.98), engine.markerPositions().last())
        adapter.remove(moved)
        assertEquals(before, engine.markerPositions().size)
    }
}
