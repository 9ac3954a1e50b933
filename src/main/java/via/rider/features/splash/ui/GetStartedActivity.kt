/*
 * Chooses between the map, the get-started page and a retry dialog from SplashViewModel's state.
 * The lateinit dependencies are set by inject, which is hooked to the context-available callback
 * so they exist by the time onCreate reads them. onCreate tracks the launch, runs splash init,
 * collects state while started and starts the splash only on a fresh launch; onResume reloads
 * stale data. render maps each state to a fragment, the map or the dialog, depending on whether
 * the user is signed in. onGetStartedClicked opens the login flow with the proposal deep link.
 */
package via.rider.features.splash.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts
import kotlinx.coroutines.launch
import via.rider.activities.MapActivity
import via.rider.activities.ViaBaseActivity
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.splash.usecase.LaunchIntentTrackingUseCase
import via.rider.features.splash.usecase.OpenLoginScreenUseCase
import via.rider.features.splash.usecase.SplashInitUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProfileDeeplink
import via.rider.model.ProposalDeeplink
import via.rider.util.DeeplinkUtil
import via.rider.util.login.LoginUtil
import warwick.uni.R

/**
 * The launcher screen. It loads the splash data (settings, toggles, configuration, city, account)
 * through SplashViewModel. A signed-in rider goes on to the map once the data is ready; anyone
 * else sees the get-started screen, whose button opens the login flow.
 */
class GetStartedActivity : ViaBaseActivity(), GetStartedFragment.Listener {

    /**
     * Set by inject from the activity component; reading any of them before inject runs throws.
     */
    lateinit var splashInitUseCase: SplashInitUseCase
    lateinit var launchIntentTrackingUseCase: LaunchIntentTrackingUseCase
    lateinit var openLoginScreenUseCase: OpenLoginScreenUseCase
    lateinit var userAuthenticationChecker: UserAuthenticationChecker
    lateinit var splashViewModelFactory: SplashViewModelFactory

    /**
     * Makes inject idempotent: after the first call, later calls return at once.
     */
    private var injected = false
    private lateinit var splashViewModel: SplashViewModel
    private var progressView: View? = null
    /**
     * Kept so that onDestroy can dismiss it and showLoadError can avoid stacking a second dialog.
     */
    private var errorDialog: AlertDialog? = null

    /** The proposal deep link handed on in the extra, else the one the launcher was opened with. */
    private val proposalDeeplink: ProposalDeeplink?
        get() = intent?.getParcelableExtra(EXTRA_PROPOSAL_DEEPLINK)
            ?: intent?.data?.takeIf { DeeplinkUtil.isDeeplinkOfType(it, "proposal") }?.let { ProposalDeeplink(it) }

    init {
        // Registered in the constructor, so injection happens during super.onCreate, before the
        // fields are read after it.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (injected) return
        injected = true
        // Relies on the generated Hilt base making this activity a GeneratedComponentManager; its
        // component is cast to SplashActivityInjector to fill the fields.
        val component = (UnsafeCasts.unsafeCast<Any>(this) as GeneratedComponentManager<*>).generatedComponent()
        (component as SplashActivityInjector).injectGetStartedActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenInstaller.install(this)
        super.onCreate(savedInstanceState)
        // A profile deep link goes on with the login screen to sign-up (profile_deeplink_extra).
        intent?.data?.takeIf { DeeplinkUtil.isDeeplinkOfType(it, "profile") }?.let { intent.putExtra(EXTRA_PROFILE_DEEPLINK, ProfileDeeplink(it)) }
        setContentView(R.layout.activity_get_started)
        progressView = findViewById(R.id.getStartedProgress)
        // The factory supplies the view model's dependencies; the instance outlives recreation, so
        // its state carries over.
        splashViewModel = ViewModelProvider(this, splashViewModelFactory)[SplashViewModel::class.java]

        // Tracking and init run on every creation, recreation included, unlike startSplash below.
        launchIntentTrackingUseCase.trackAppLaunch(intent)
        splashInitUseCase.initialize(this)

        lifecycleScope.launch {
            // render receives states only while the screen is at least STARTED, and collection
            // resumes on each return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                splashViewModel.state.collect(::render)
            }
        }
        // A recreated screen keeps its retained view model state, so startSplash is not called
        // again.
        if (savedInstanceState == null) {
            splashViewModel.startSplash(proposalDeeplink)
        }
    }

    override fun onResume() {
        super.onResume()
        // Data loaded more than 30 minutes ago is loaded again before it is used.
        if (splashViewModel.isSplashStale()) {
            logger.debug("Splash data is stale, loading again")
            // The states from this reload reach render through the collector set up in onCreate.
            splashViewModel.loadSplashData(proposalDeeplink)
        }
    }

    override fun onDestroy() {
        // Dismissed so the dialog does not outlive the window it belongs to.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroy()
    }

    private fun render(state: SplashState) {
        when (state) {
            SplashState.SplashStateInitial -> Unit
            SplashState.SplashStateInProgress -> {
                // Signed-out users get no legacy splash while loading; whatever fragment is shown
                // stays.
                if (!userAuthenticationChecker.isUserAuthenticated()) {
                    // The login flow reloads while the get-started screen stays on screen.
                    return
                }
                showFragment(LegacySplashFragmentTag) { via.rider.features.splash.ui.legacy.LegacySplashFragment() }
            }
            // Permission requests show the get-started page whether or not the user is signed in.
            SplashState.SplashStateRequestingPermissions -> showGetStarted()
            is SplashState.SplashStateComplete -> onSplashComplete(state)
        }
    }

    private fun onSplashComplete(state: SplashState.SplashStateComplete) {
        if (!userAuthenticationChecker.isUserAuthenticated()) {
            // The login flow waits for this state itself (WaitForSplashToCompleteUseCase).
            showGetStarted()
            return
        }
        // hasReadyExit decides between opening the map and offering a retry.
        if (state.hasReadyExit()) {
            openMainScreen()
        } else {
            showLoadError()
        }
    }

    private fun showGetStarted() {
        showFragment(GetStartedFragmentTag) { GetStartedFragment() }
    }

    private fun showFragment(tag: String, create: () -> androidx.fragment.app.Fragment) {
        // Returns when a fragment with this tag is already present, so repeated states don't
        // recreate it, or when state is saved, where commit would throw; create is not called
        // then.
        if (supportFragmentManager.findFragmentByTag(tag) != null || supportFragmentManager.isStateSaved) return
        // replace drops whatever the container held, so the legacy splash and get-started page
        // never show together.
        supportFragmentManager.beginTransaction()
            .replace(R.id.getStartedFragmentContainer, create(), tag)
            .commit()
    }

    private fun openMainScreen() {
        logger.debug("Splash data ready, opening the map")
        val mapIntent = Intent(this, MapActivity::class.java)
        // The deep link is passed on under the key the map screen reads.
        proposalDeeplink?.let { mapIntent.putExtra(EXTRA_PROPOSAL_DEEPLINK, it) }
        openActivity(mapIntent, true)
    }

    private fun showLoadError() {
        // No dialog on a finishing screen; a failure that arrives while a dialog is already
        // showing adds no second one.
        if (isFinishing || errorDialog?.isShowing == true) return
        errorDialog = AlertDialog.Builder(this)
            .setMessage(R.string.error_server)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_retry) { _, _ ->
                errorDialog = null
                // The field was cleared just before, so a reload that fails again can show a new
                // dialog.
                splashViewModel.loadSplashData(proposalDeeplink)
            }
            .show()
    }

    override fun onGetStartedClicked() {
        // The callback lets the login flow toggle this screen's progress view; both of its methods
        // end in setLoading.
        openLoginScreenUseCase.openLoginScreen(
            this,
            object : LoginUtil.LoginLoadingCallback {
                override fun onLoadingChanged(isLoading: Boolean) = setLoading(isLoading)
                override fun setLoading(isLoading: Boolean) {
                    // Does nothing while progressView is still null, before onCreate sets it.
                    progressView?.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            },
            proposalDeeplink,
        )
    }

    companion object {
        /** The key that ProposalDeeplinkParser reads on the map screen. */
        const val EXTRA_PROPOSAL_DEEPLINK = "proposal_deeplink_extra"
        /** The key that SignUpActivity.handleProfileDeeplink reads. */
        const val EXTRA_PROFILE_DEEPLINK = "profile_deeplink_extra"
        /**
         * Tags let showFragment find an existing fragment and skip adding it again.
         */
        private const val GetStartedFragmentTag = "get_started_fragment"
        private const val LegacySplashFragmentTag = "legacy_splash_fragment"
        private val logger = ViaLogger.getLogger(GetStartedActivity::class.java)

        /**
         * An intent with no extras or data, so proposalDeeplink resolves to null on that screen.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, GetStartedActivity::class.java)
    }
}
