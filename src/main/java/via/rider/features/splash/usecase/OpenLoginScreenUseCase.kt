/*
 * Routes a user from the welcome screen to the right login screen, waiting for splash data first
 * if it is not ready. openLoginScreen checks connectivity and reads the SplashViewModel state.
 * When the data is ready it goes straight to routeToLogin; otherwise it shows loading, registers a
 * wait callback and triggers a reload, and onSplashReady later clears loading and takes the same
 * route. routeToLogin blocks kiosk mode when kiosk booking is off, then opens OTP phone login or
 * email/password login based on the rider configuration's sign-up type, tracking a welcome-button
 * click event either way.
 */
package via.rider.features.splash.usecase

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.activities.LoginPhoneActivity
import via.rider.activities.RiderActivity
import via.rider.activities.showNoConnectionError
import via.rider.analytics.logs.authentication.LoginScreenImpressionAnalyticsEvent
import via.rider.analytics.logs.authentication.WelcomeScreenButtonClickAnalyticsEvent
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.features.splash.ui.SplashViewModel
import via.rider.features.splash.ui.hasReadyExit
import via.rider.features.support.GetSupportEmailUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.ConnectivityUtils
import via.rider.managers.AppManagers
import via.rider.model.ProposalDeeplink
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import via.rider.util.DialogHelper
import via.rider.util.login.LoginUtil
import warwick.uni.R

/**
 * Opens the app login experience once splash data is ready.
 */
class OpenLoginScreenUseCase(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val getSupportEmailUseCase: GetSupportEmailUseCase,
    private val waitForSplashToCompleteUseCase: WaitForSplashToCompleteUseCase,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val loginUtil: LoginUtil,
) {
    private val logger = ViaLogger.getLogger(OpenLoginScreenUseCase::class.java)

    /**
     * Opens the login screen immediately if splash data is already ready, otherwise waits for splash.
     */
    fun openLoginScreen(
        activity: GetStartedActivity,
        onLoadingLoginScreen: LoginUtil.LoginLoadingCallback,
        proposalDeeplink: ProposalDeeplink? = null,
    ) {
        // When offline, the error is shown and the method stops before touching the view model, so
        // no loading state is set and no fetch starts.
        if (!ConnectivityUtils.isConnected(activity)) {
            showNoConnectionError(activity)
            return
        }

        // A ViewModelProvider scoped to the activity gives the SplashViewModel tied to that
        // activity, so its current state shows what splash has already loaded.
        val homeViewModel = ViewModelProvider(activity)[SplashViewModel::class.java]
        val isReadyToExitSplash = homeViewModel.state.value.hasReadyExit()

        if (!isReadyToExitSplash) {
            logger.warning("Data is not ready, Fetching again")
            onLoadingLoginScreen.onLoadingChanged(true)
            logger.info("Waiting for splash to complete")
            // The completion callback is registered first and only then is the reload started; the
            // callback receives the activity to route from, not the one captured here.
            waitForSplashToCompleteUseCase(activity, homeViewModel, onLoadingLoginScreen) { readyActivity ->
                onSplashReady(onLoadingLoginScreen, readyActivity)
            }
            homeViewModel.loadSplashData(proposalDeeplink)
            return
        }

        routeToLogin(activity, onLoadingLoginScreen)
    }

    private fun onSplashReady(
        onLoadingLoginScreen: LoginUtil.LoginLoadingCallback,
        activity: GetStartedActivity,
    ) {
        logger.info("Data is ready, opening login screen")
        // Loading is turned off before routing, so the spinner is cleared even when routing ends
        // in the kiosk dialog.
        onLoadingLoginScreen.onLoadingChanged(false)
        routeToLogin(activity, onLoadingLoginScreen)
    }

    private fun openEmailPasswordLogin(
        activity: Activity,
        onLoadingLoginScreen: LoginUtil.LoginLoadingCallback,
    ) {
        // The activity must be a RiderActivity, or this cast throws.
        loginUtil.showLoginScreen(
            activity as RiderActivity,
            LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.WelcomeScreen,
            onLoadingLoginScreen,
        )

        // The click event is tracked after showLoginScreen returns, with a fixed "success" result.
        riderAnalyticsTracker.trackEvent(
            WelcomeScreenButtonClickAnalyticsEvent(
                "email_password",
                "success",
            ),
        )
    }

    private fun openOtpLogin(activity: Activity) {
        openPhoneLoginPage(activity as RiderActivity)
        riderAnalyticsTracker.trackEvent(
            WelcomeScreenButtonClickAnalyticsEvent(
                "otp",
                "success",
            ),
        )
    }

    private fun routeToLogin(
        activity: Activity,
        onLoadingLoginScreen: LoginUtil.LoginLoadingCallback,
    ) {
        // In kiosk mode without kiosk booking, flow stops here with an error dialog and no login
        // screen opens.
        if (AppManagers.isKioskMode() &&
            !localFeatureToggleRepository.allowKioskBooking()
        ) {
            showKioskUnavailable(activity)
            return
        }

        val riderConfiguration = LocalRiderConfigurationRepositoryEntrypoint.get()
        val configurations = riderConfiguration.signUpConfigurations

        // OTP is chosen only when the sign-up type equals "otp" exactly. A null configuration, a
        // null type or any other value, such as "OTP", falls through to email/password.
        if (configurations?.signUpType != null &&
            "otp" == configurations.signUpType
        ) {
            openOtpLogin(activity)
            return
        }

        openEmailPasswordLogin(activity, onLoadingLoginScreen)
    }

    private fun openPhoneLoginPage(activity: RiderActivity) {
        logger.debug("openPhoneLoginPage")
        // Connectivity is checked again here because this path can run after waiting for splash
        // data. When offline, a dialog is shown instead of LoginPhoneActivity.
        if (!ConnectivityUtils.isConnected(activity)) {
            DialogHelper.showNoConnectionDialog(activity, null)
            return
        }
        val loginPhoneActivity = LoginPhoneActivity.createIntent(activity)
        activity.openActivity(loginPhoneActivity)
    }

    private fun showKioskUnavailable(activity: Activity) {
        // The message is formatted with the support email from GetSupportEmailUseCase.
        DialogHelper.showErrorDialog(
            activity,
            activity.getString(
                R.string.kiosk_mode_service_not_available,
                getSupportEmailUseCase.getSupportEmail(),
            ),
        )
    }
}
