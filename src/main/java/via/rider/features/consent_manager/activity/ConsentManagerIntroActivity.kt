package via.rider.features.consent_manager.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenSource
import via.rider.features.consent_manager.fragment.ConsentManagerIntroFragment
import via.rider.features.consent_manager.model.RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum
import via.rider.features.consent_manager.viewmodel.ConsentManagerIntroViewModel
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint
import via.rider.frontend.entity.rider.RiderConsentStatus
import warwick.uni.R

/**
 * The consent intro as a screen of its own, opened by sign-up (request code 28). The rider's
 * choices, whether accepted here or adjusted on the edit screen, come back as RESULT_OK with the
 * map under [EXTRA_RESULT_CONSENT_DATA], as sign-up's RiderInfo holds them: consent type to granted.
 */
class ConsentManagerIntroActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent_manager_intro)

        // Not a Hilt activity: the intro's view model gets the app's one tracker from the
        // singleton component's entry point; the fragment then finds this one in the store.
        val tracker = AnalyticsEntryPoint.get().getAnalyticsTracker()
        val viewModel = ViewModelProvider(this, viewModelFactory { initializer { ConsentManagerIntroViewModel(tracker) } })[ConsentManagerIntroViewModel::class.java]
        viewModel.setScreenSource(ConsentManagerIntroScreenSource.signup)

        // The fragment reads its callback when its view is created, so the callback is set before
        // the fragment is added (or, after recreation, before it is started again).
        val fragment = supportFragmentManager.findFragmentById(R.id.consentManagerIntroContainer) as? ConsentManagerIntroFragment
            ?: ConsentManagerIntroFragment()
        fragment.setResultCallback { consentData -> finishWithResult(consentData) }
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.consentManagerIntroContainer, fragment)
                .commitNow()
        }

        if (savedInstanceState == null) {
            viewModel.onIntroShown()
        }
    }

    private fun finishWithResult(consentData: HashMap<String, String>) {
        // The intro gives each consent key ("analytics_tracking") its status; keys of no type are left out.
        val consents = HashMap<RiderConfigurationConsentTypeEnum, Boolean>()
        for ((key, status) in consentData) {
            val type = RiderConfigurationConsentTypeEnum.values().firstOrNull { it.name.equals(key, true) } ?: continue
            consents[type] = status == RiderConsentStatus.GRANTED.name
        }
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_CONSENT_DATA, consents))
        finish()
    }

    companion object {
        const val EXTRA_RESULT_CONSENT_DATA = "result_consent_data"
    }
}
