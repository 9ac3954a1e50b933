package via.rider.features.consent_manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import via.rider.features.consent_manager.model.RiderConsentKey
import via.rider.frontend.entity.rider.RiderConsentStatus
import warwick.uni.R

/**
 * The consent intro card: a title, an explanation, "accept all" and "adjust settings". Accepting
 * hands back every consent key as granted; adjusting opens the edit screen through the callback the
 * host sets.
 */
class ConsentManagerIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val description: TextView
    private val acceptButton: Button
    private val adjustButton: Button

    private var resultCallback: ((HashMap<String, String>) -> Unit)? = null
    private var adjustSettingCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.consent_manager_intro_view, this, true)
        title = ViewCompat.requireViewById<TextView>(this, R.id.consentIntroTitle)
        description = ViewCompat.requireViewById<TextView>(this, R.id.consentIntroDescription)
        acceptButton = ViewCompat.requireViewById<Button>(this, R.id.consentIntroAccept)
        adjustButton = ViewCompat.requireViewById<Button>(this, R.id.consentIntroAdjust)
    }

    /** Fills the texts and wires the buttons. */
    fun setup() {
        title.setText(R.string.consent_manager_intro_title)
        description.setText(R.string.consent_manager_intro_description)
        acceptButton.setText(R.string.consent_manager_intro_accept_all)
        adjustButton.setText(R.string.consent_manager_intro_adjust_settings)
        acceptButton.setOnClickListener {
            // One answer per intro: the buttons stay disabled until reset.
            setButtonsEnabled(false)
            resultCallback?.invoke(allGranted())
        }
        adjustButton.setOnClickListener { adjustSettingCallback?.invoke() }
    }

    fun setResultCallback(callback: (HashMap<String, String>) -> Unit) {
        resultCallback = callback
    }

    fun setAdjustSettingCallback(callback: () -> Unit) {
        adjustSettingCallback = callback
    }

    /** Makes the intro answerable again, when it is shown anew. */
    fun reset() {
        setButtonsEnabled(true)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        acceptButton.isEnabled = enabled
        adjustButton.isEnabled = enabled
    }

    private fun allGranted(): HashMap<String, String> {
        val result = HashMap<String, String>()
        for (key in RiderConsentKey.values()) {
            result[key.stringKey] = RiderConsentStatus.GRANTED.name
        }
        return result
    }
}
