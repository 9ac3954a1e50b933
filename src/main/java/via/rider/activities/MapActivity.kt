package via.rider.activities

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import via.rider.account.EmailVerificationPrompt
import via.rider.components.ViaDrawerLayout
import via.rider.controllers.googlemap.GoogleMapController
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.fragments.NavigationDrawerFragment
import via.rider.infra.entity.announcement.Announcement
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.viewaction.ButtonActionHandler
import warwick.uni.R

/**
 * The main screen: the map under the toolbar, the side menu (drawer), and the splash overlay that
 * covers them until the app is ready. Drawer screens and map view models drive what the map shows;
 * this activity owns the map itself and reports where its camera rests.
 */
open class MapActivity : ViaRiderActivity() {

    private val entryPoint: MapActivityEntryPoint by lazy {
        EntryPoints.get(this, MapActivityEntryPoint::class.java)
    }

    private lateinit var drawerLayout: ViaDrawerLayout
    private var googleMapController: GoogleMapController? = null

    /** The map's controller once the map is ready; null before. */
    fun getGoogleMapController(): GoogleMapController? = googleMapController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        drawerLayout = findViewById<ViaDrawerLayout>(R.id.mapDrawerLayout)!!
        findViewById<View>(R.id.ivActionMenuDrawer)?.setOnClickListener { openMenu() }
        val menu = supportFragmentManager.findFragmentById(R.id.mapMenuContainer) as? NavigationDrawerFragment
            ?: NavigationDrawerFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.mapMenuContainer, it).commitNow()
            }
        drawerLayout.addDrawerListener(menu.drawerListener)

        // After a recreation the splash fragment comes back with the fragment manager's state.
        if (savedInstanceState == null && !intent.getBooleanExtra(EXTRA_SKIP_SPLASH, false)) {
            entryPoint.splashOverlayPresenter.showSplashOverlay(
                supportFragmentManager,
                findViewById<View>(R.id.splashOverlayContainer)!!,
            )
        }

        // The email-verification announcement that sign-up hands on.
        (intent.getSerializableExtra(EXTRA_EMAIL_VERIFICATION_ANNOUNCEMENT) as? Announcement)
            ?.takeIf { savedInstanceState == null }?.let { EmailVerificationPrompt.show(this, it) }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragmentContainer) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.mapFragmentContainer, it).commitNow()
            }
        mapFragment.getMapAsync(::onMapReady)
    }

    private fun onMapReady(googleMap: GoogleMap) {
        logger.debug("map ready")
        val controller = googleMapController?.also { it.setGoogleMap(googleMap) }
            ?: GoogleMapController(this, googleMap).also { googleMapController = it }
        googleMap.setOnCameraIdleListener {
            val position = googleMap.cameraPosition
            entryPoint.mainMapManager.onMapLocationChanged(ViaLatLng(position.target))
            entryPoint.mapZoomLevelRepository.setZoomLevel(position.zoom)
            entryPoint.mainMapManager.onZoomLevelChanged(position.zoom)
            controller.refreshCameraState()
        }
    }

    /** Removes the splash overlay, with its exit animation when the splash has one. */
    fun hideSplashOverlay() {
        lifecycleScope.launch {
            entryPoint.splashOverlayPresenter.animateAndHide(supportFragmentManager)
        }
    }

    fun openMenu() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun isMenuOpen(): Boolean = drawerLayout.isDrawerOpen(GravityCompat.START)

    companion object {
        private val logger = ViaLogger.getLogger(MapActivity::class.java)

        const val EXTRA_SKIP_SPLASH = "via.rider.activities.MapActivity.SKIP_SPLASH"
        const val EXTRA_CURRENT_LOCATION_LAT = "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LAT"
        const val EXTRA_CURRENT_LOCATION_LNG = "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LNG"
        const val EXTRA_AFTER_SIGNUP = "via.rider.activities.MapActivity.AFTER_SIGNUP"
        const val EXTRA_WELCOME_MESSAGE = "via.rider.activities.MapActivity.WELCOME_MESSAGE_EXTRA"
        const val EXTRA_EMAIL_VERIFICATION_ANNOUNCEMENT = "via.rider.activities.MapActivity.EMAIL_VERIFICATION_ANNOUNCEMENT_EXTRA"

        /**
         * Runs an announcement button's action against the map screen; a button without an
         * action only closes the announcement.
         */
        @JvmStatic
        fun handleButtonAction(activity: MapActivity, handler: ButtonActionHandler?) {
            if (handler == null) {
                logger.debug("announcement button without action")
                return
            }
            handler.handle(activity)
        }
    }
}
