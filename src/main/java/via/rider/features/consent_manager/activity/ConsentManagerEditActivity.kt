/*
 * Builds one switch per consent type key in the stored rider configuration, all switched on, with
 * essential tracking locked. Saving walks the switches in display order and maps each key's string
 * form to GRANTED or DENIED. The map goes back to the caller under the intro activity's extra
 * name; nothing is stored here.
 */
package via.rider.features.consent_manager.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import via.rider.features.consent_manager.analytics.ConsentManagerEditScreenSource
import via.rider.features.consent_manager.model.RiderConsentKey
import via.rider.frontend.entity.rider.RiderConsentStatus
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import warwick.uni.R

/**
 * Lets the rider switch each consent type of the rider configuration on or off. Essential tracking
 * cannot be switched off.
 * Saving returns RESULT_OK with the choices (consent key to GRANTED or DENIED) under
 * "result_consent_data"; back returns RESULT_CANCELED.
 */
class ConsentManagerEditActivity : FragmentActivity() {

    /**
     * Keeps the configuration's order; a repeated key adds a second switch on screen but only the
     * later one is saved.
     */
    private val switches = LinkedHashMap<RiderConsentKey, Switch>()

    /**
     * Stays signup when the intent has no source or one of another type.
     */
    var source: ConsentManagerEditScreenSource = ConsentManagerEditScreenSource.signup
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent_manager_edit)
        (intent.getSerializableExtra(EXTRA_INTENT_SOURCE) as? ConsentManagerEditScreenSource)?.let { source = it }

        val container = ActivityCompat.requireViewById<LinearLayout>(this, R.id.consentEditSwitches)
        // A missing consent configuration or list gives no switches, and entries with a null key
        // are dropped.
        val consentTypes = LocalRiderConfigurationRepositoryEntrypoint.get().riderConfigurationConsentType?.riderConfigurationConsentType.orEmpty()
        for (key in consentTypes.mapNotNull { it.key }) {
            val switch = Switch(this)
            switch.setText(labelOf(key))
            switch.isChecked = true
            // Essential tracking stays checked and disabled, so it is always saved as GRANTED.
            switch.isEnabled = key != RiderConsentKey.ESSENTIAL_TRACKING
            container.addView(switch)
            switches[key] = switch
        }
        ActivityCompat.requireViewById<Button>(this, R.id.consentEditSave).setOnClickListener { save() }
    }

    private fun labelOf(key: RiderConsentKey): Int = when (key) {
        RiderConsentKey.ESSENTIAL_TRACKING -> R.string.consent_manager_essential_tracking
        RiderConsentKey.ANALYTICS_TRACKING -> R.string.consent_manager_analytics_tracking
        RiderConsentKey.MARKETING_TRACKING -> R.string.consent_manager_marketing_tracking
    }

    private fun save() {
        val result = HashMap<String, String>()
        for ((key, switch) in switches) {
            // Example: an unchecked analytics switch gives its stringKey mapped to "DENIED".
            result[key.stringKey] = if (switch.isChecked) RiderConsentStatus.GRANTED.name else STATUS_DENIED
        }
        setResult(RESULT_OK, Intent().putExtra(ConsentManagerIntroActivity.EXTRA_RESULT_CONSENT_DATA, result))
        finish()
    }

    companion object {
        const val EXTRA_INTENT_SOURCE = "intentSource"
        private const val STATUS_DENIED = "DENIED"
    }
}
