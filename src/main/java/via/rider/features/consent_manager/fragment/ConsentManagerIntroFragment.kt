/*
 * Hosts the consent intro view and forwards the view's result to a callback supplied by the owner.
 * When the user chooses to adjust settings, it opens the consent edit screen. The edit screen's
 * result comes back through onActivityResult under request code 28 and goes to the same callback.
 * Call setResultCallback before the view is created, because onViewCreated reads that lateinit
 * callback.
 */
package via.rider.features.consent_manager.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import via.rider.databinding.FragmentConsentManagerIntroBinding
import via.rider.features.consent_manager.activity.ConsentManagerEditActivity
import via.rider.features.consent_manager.analytics.ConsentManagerEditScreenSource
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenSource
import via.rider.features.consent_manager.viewmodel.ConsentManagerIntroViewModel
import warwick.uni.R

@StabilityInferred(parameters = 0)
class ConsentManagerIntroFragment: Fragment() {

    private lateinit var binding: FragmentConsentManagerIntroBinding
    private lateinit var resultCallback : ((HashMap<String, String>) -> Unit)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsentManagerIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.introView.setup()
        binding.introView.setResultCallback(resultCallback)
        binding.introView.setAdjustSettingCallback {
            launchEditScreen()
        }
    }

    private fun launchEditScreen() {
        // The view model is scoped to the host activity, so this reads the activity's shared
        // instance. Only the popup intro source maps to the popup edit source; any other value
        // maps to signup.
        val editSource = if (ViewModelProvider(activity as FragmentActivity)[ConsentManagerIntroViewModel::class.java].getIntroSource() == ConsentManagerIntroScreenSource.popup) {
            ConsentManagerEditScreenSource.popup
        } else {
            ConsentManagerEditScreenSource.signup
        }
        val intent = Intent(activity, ConsentManagerEditActivity::class.java)
        intent.putExtra("intentSource", editSource)
        // This request code must match the check in onActivityResult, or the edit result is
        // dropped.
        startActivityForResult(intent, 28)
        activity?.overridePendingTransition(R.anim.start_activity_slide_enter, R.anim.start_activity_slide_exit)
    }

    fun setResultCallback(resultCallback: (HashMap<String, String>) -> Unit) {
        this.resultCallback = resultCallback
    }

    /**
     * This works only after onCreateView, since binding is lateinit.
     */
    fun resetIntroView() {
        binding.introView.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result that carries data reaches the callback, so a cancelled edit screen is
        // ignored. The extra is cast unchecked to a string map.
        if (requestCode == 28 && resultCode == Activity.RESULT_OK && data != null) {
            @Suppress("UNCHECKED_CAST")
            val payload = data.getSerializableExtra("result_consent_data") as HashMap<String, String>
            resultCallback(payload)
        }
    }
}
