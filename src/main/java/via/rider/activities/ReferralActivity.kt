/*
 * Loads the share configuration from the backend when the screen is created. A success is saved to
 * the stored repository and shown. A failure shows the stored configuration when there is one, and
 * otherwise the error dialog. show puts in the referral code and rebuilds two button lists, one
 * per share option and one per follow action.
 */
package via.rider.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import via.rider.RiderApplication
import via.rider.RiderComponentEntryPoint
import via.rider.account.AccountCredentialsRepository
import via.rider.features.city.CityManagerProvider
import via.rider.features.splash.usecase.RemoteShareConfigurationsRepository
import via.rider.frontend.response.GetShareConfigurationsResponse
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.ClientUtil
import via.rider.util.social.FollowActionFactory
import via.rider.util.social.ShareOptionFactory
import warwick.uni.R

/**
 * The side menu's share and free rides: the share configuration the backend gives
 * (RemoteShareConfigurationsRepository, kept in ShareConfigurationRepository), with the rider's
 * referral code, a button per referral share option (ShareOptionFactory) and per follow-us link
 * (FollowActionFactory). When the backend fails, the configuration kept last is shown.
 */
class ReferralActivity : RiderBaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_referral

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stored copy is the fallback when the remote call fails.
        val stored = RepositoriesContainer.getInstance().shareConfigurationRepository
        val remote = RemoteShareConfigurationsRepository(
            AccountCredentialsRepository(this),
            RiderComponentEntryPoint.fromApplication(application as RiderApplication).jwtDomain,
            CityManagerProvider.get(),
            ClientUtil(this),
        )
        // Running in lifecycleScope cancels the call when the screen is destroyed.
        lifecycleScope.launch {
            remote.get()
                .onSuccess { stored.save(it); show(it) }
                .onFailure { error -> stored.sharingResponse?.let { show(it) } ?: showFailure(error) }
        }
    }

    private fun show(configuration: GetShareConfigurationsResponse) {
        findViewById<TextView>(R.id.referralCode)!!.text = configuration.promoCode
        val options = findViewById<ViewGroup>(R.id.referralShareOptions)!!
        // Clearing first means the list holds only this configuration's buttons.
        options.removeAllViews()
        // A null list counts as empty, and options that the factory maps to null get no button.
        configuration.referralSharingOptions.orEmpty().mapNotNull { ShareOptionFactory.create(it) }.forEach { option ->
            options.addView(Button(this).apply {
                // Each button takes the id the option supplies.
                id = option.idRes
                setText(option.titleRes)
                setOnClickListener { option.share(this@ReferralActivity, false) }
            })
        }
        val follow = findViewById<ViewGroup>(R.id.referralFollowUs)!!
        follow.removeAllViews()
        // Follow actions are filtered the same way, and entries the factory cannot build are
        // skipped.
        configuration.followUsOptions.orEmpty().mapNotNull { FollowActionFactory.create(it) }.forEach { action ->
            follow.addView(Button(this).apply {
                id = action.viewId
                text = action.label
                // The click opens the action's profile with this screen as the context.
                setOnClickListener { action.openProfile(this@ReferralActivity) }
            })
        }
    }
}
