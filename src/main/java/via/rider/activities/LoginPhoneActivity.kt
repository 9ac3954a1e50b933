/*
 * Keeps the chosen Country in a field that survives recreation through the saved state and shows
 * its dialing code on the country button. The typed number is normalised, joined to that code and
 * sent as an SMS request to OtpLoginViewModel. On success the same full number, with the country's
 * ISO and dialing code, goes to EnterVerificationCodeActivity as PhoneDetails under the
 * PHONE_NUMBER_SCREEN flow. The country search answers through onActivityResult under
 * REQUEST_COUNTRY, which replaces the country and relabels the button.
 */
package via.rider.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import via.rider.configurations.Country
import via.rider.features.authentication.otp.ui.OtpLoginViewModel
import via.rider.frontend.entity.person.PhoneDetails
import via.rider.frontend.entity.verification.VerificationType
import via.rider.model.PhoneVerificationFlow
import via.rider.util.CountryUtils
import warwick.uni.R

/**
 * Phone (OTP) login: the rider picks a country, types a phone number and asks for a code by SMS.
 * The request and its loading/error state belong to [OtpLoginViewModel]; this screen shows them.
 */
class LoginPhoneActivity : ViaBaseActivity() {

    private lateinit var viewModel: OtpLoginViewModel
    /**
     * It is set in onCreate before any listener or showCountry can read it.
     */
    private lateinit var country: Country

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_phone)
        viewModel = ViewModelProvider(this).get(OtpLoginViewModel::class.java)
        // A country saved before recreation wins over the default, so a rotation keeps the rider's
        // choice.
        country = (savedInstanceState?.getSerializable(STATE_COUNTRY) as? Country)
            ?: CountryUtils.getDefaultCountry(this)

        val countryButton = findViewById<Button>(R.id.login_phone_country)!!
        val phoneInput = findViewById<EditText>(R.id.login_phone_number)!!
        val nextButton = findViewById<Button>(R.id.login_phone_next)!!
        val progress = findViewById<View>(R.id.login_phone_progress)!!
        val error = findViewById<TextView>(R.id.login_phone_error)!!

        showCountry(countryButton)
        // The current country is handed to the search along with this activity, which receives its
        // result.
        countryButton.setOnClickListener { viewModel.openCountrySearch(this, country) }
        nextButton.setOnClickListener {
            // A null from normalisation becomes an empty string, which the next check treats as
            // nothing typed.
            val number = CountryUtils.normalizePhoneNumber(phoneInput.text.toString()).orEmpty()
            if (number.isEmpty()) return@setOnClickListener
            // The old error is cleared before the new request so it does not stay on screen while
            // loading.
            viewModel.clearError()
            viewModel.requestSmsLogin(
                country.phoneCode + number,
                country.phoneCode,
                VerificationType.SMS,
            ) {
                // The code was sent: the code screen checks it and signs the rider in (or on to
                // sign-up for a new number).
                startActivity(
                    Intent(this, EnterVerificationCodeActivity::class.java)
                        .putExtra(EnterVerificationCodeActivity.EXTRA_PHONE_DETAILS, PhoneDetails(country.iso, country.phoneCode + number, country.phoneCode))
                        .putExtra(EnterVerificationCodeActivity.EXTRA_VERIFICATION_FLOW, PhoneVerificationFlow.PHONE_NUMBER_SCREEN),
                )
            }
        }
        viewModel.stateLiveData.observe(this) { state ->
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // Disabling next while loading keeps a second tap from asking for a second SMS.
            nextButton.isEnabled = !state.isLoading
            error.visibility = if (state.error != null) View.VISIBLE else View.GONE
            error.text = state.error?.message.orEmpty()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under STATE_COUNTRY, the key onCreate reads back.
        outState.putSerializable(STATE_COUNTRY, country)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled search, leaves the country as it was.
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra(CountrySearchActivity.EXTRA_SELECTED_COUNTRY) as? Country)?.let {
                country = it
                // The button is looked up again because onCreate kept it only in a local.
                showCountry(findViewById<Button>(R.id.login_phone_country)!!)
            }
        }
    }

    private fun showCountry(button: Button) {
        // Only the dialing code is shown, not the country's name.
        button.text = country.phoneCode
    }

    companion object {
        private const val STATE_COUNTRY = "login_phone_country"
        // OtpLoginViewModel.openCountrySearch starts the country search with this request code.
        private const val REQUEST_COUNTRY = 2

        /**
         * JvmStatic lets Java callers use LoginPhoneActivity.createIntent directly.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, LoginPhoneActivity::class.java)
    }
}
