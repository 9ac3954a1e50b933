package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import via.rider.activities.MapActivity
import via.rider.statemachine.TripStateMachine

/**
 * A test class that starts the program: the backend stand-in runs for the class (surefire runs
 * each class in a process of its own), set up once by [setUpBackend]; the screens a test opens
 * through [controllers] are closed after it.
 */
abstract class ProgramTest @JvmOverloads constructor(private val setUpBackend: Backend.() -> Unit = {}) {
    companion object {
        /** The backend stand-in of the test class. */
        lateinit var backend: Backend
        private var backendSetUp = false

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    /** The screens the test opened, closed after it in the reverse order. */
    protected val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUpTheBackend() {
        if (!backendSetUp) {
            backend.setUpBackend()
            backendSetUp = true
        }
    }

    @After
    fun closeTheScreens() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
    }

    /**
     * Starts the program with the rider [email] logged in, runs [beforeOpening] and opens the map
     * from the launcher ([launcher] when given, the screen [at] a location when given). The trip
     * state machine lives as long as the process: each start resets it.
     */
    protected fun openMap(
        email: String = "rider@example.com", at: LatLng? = null, launcher: Intent = Host.launcherIntent(),
        beforeOpening: (Application) -> Unit = {},
    ): MapActivity {
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, email)
        beforeOpening(app)
        return Host.openMap(app, launcher) { next ->
            at?.let { next.putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LAT, it.latitude).putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LNG, it.longitude) }
        }.also { controllers += it }.get()
    }

    /** Opens the map's side menu and taps its item [id]. */
    protected fun tapMenuItem(map: MapActivity, id: Int) {
        map.openMenu()
        assertTrue(Host.runUntil { map.findViewById<View>(id) != null })
        map.findViewById<View>(id)!!.performClick()
    }

    /** Opens [screen] from [intent] as Android would; closed after the test. */
    protected fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).setup().also { controllers += it }.get()

    /** Opens [screen], the one that [from] started, as Android would; closed after the test. */
    protected fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity!!
        assertEquals(screen.name, intent.component!!.className)
        return open(screen, intent)
    }
}
