/*
 * Runs the application's startup sequence. createAppStartServices writes default preferences and
 * builds the AppStartServices that startApp then uses, so it must be called first. startApp
 * performs each setup step once, in a fixed order. Logging is enabled before any other step, and
 * service areas are set up before the network.
 */
package via.rider.application

import android.preference.PreferenceManager
import androidx.databinding.DataBindingUtil
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import com.pelvevan.design_system.DesignSystem
import lib.android.paypal.com.magnessdk.MagnesSDK
import lib.android.paypal.com.magnessdk.MagnesSettings
import net.danlew.android.joda.JodaTimeInitializer
import via.rider.RiderApplication
import via.rider.databinding.AppDataBindingComponent
import via.rider.design_system.DesignSystemConfig
import via.rider.statemachine.TripStateMachine
import via.rider.util.SessionHolder
import warwick.uni.R

@Suppress("kotlin:S1118")
class AppStartupInitializer(private val application: RiderApplication) {

    private fun setupDataBinding() {
        DataBindingUtil.setDefaultComponent(AppDataBindingComponent())
    }

    private fun setupDeviceTrips() {
        SessionHolder.from(application!!).initDeviceTrips()
    }

    private fun setupDesignSystem() {
        DesignSystem.initialize(DesignSystemConfig())
    }

    private fun setupFirebase(): FirebaseApp? {
        return FirebaseApp.initializeApp(application!!)
    }

    private fun setupPaypalSdk(): MagnesSettings {
        return MagnesSDK.getInstance().setUp(MagnesSettings.Builder(application).build())
    }

    /**
     * startApp discards the returned instance, so only the getInstance call itself has any effect.
     */
    private fun getTripStateMachine(): TripStateMachine {
        return TripStateMachine.getInstance()
    }

    /**
     * Initializes Joda-Time through the AndroidX Startup initializer. startApp ignores the
     * returned component.
     */
    private fun setupJodaTime(): Any {
        return AppInitializer.getInstance(application)
            .initializeComponent(JodaTimeInitializer::class.java)
    }

    /**
     * With readAgain set to false, Android applies the defaults from R.xml.preferences only if
     * they have not been applied before, so values the user changed are kept.
     */
    private fun setupPreferences(application: RiderApplication) {
        PreferenceManager.setDefaultValues(
            application,
            R.xml.preferences,
            false,
        )
    }

    fun createAppStartServices(): AppStartServices {
        setupPreferences(application)
        return AppStartServices(application)
    }

    fun startApp(
        appStartServices: AppStartServices,
    ) {

        // Enabling logging first lets file logging cover the steps that follow.
        appStartServices.loggingSetup.enableLogging()
        appStartServices.monitoring.initialize()
        setupPaypalSdk()
        setupDesignSystem()
        setupFirebase()
        // Must run before anything reads polygonsUseCaseModule or serviceAreaModule, since both
        // are lateinit.
        appStartServices.initServiceAreaModules()
        appStartServices.initNetwork()
        appStartServices.smoochChatSetup.initSmoochChat()
        appStartServices.emojiSetup.initEmoji()
        appStartServices.initLokaliseResources()
        setupDeviceTrips()

        setupDataBinding()
        setupJodaTime()

        appStartServices.heartbeat.init()

        appStartServices.userEngagement.invoke()
        appStartServices.errorHandlerSetup.setupErrorHandling()
        appStartServices.localeChangeMonitor.registerLocaleReceiver()
        getTripStateMachine()
        appStartServices.paymentsUseCase.initPayments()
        appStartServices.inAppMessages.invoke()
    }
}
