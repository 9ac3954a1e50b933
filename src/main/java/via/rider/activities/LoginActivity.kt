package via.rider.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import via.rider.features.authentication.external.domain.sso_web.GetSsoWebIntegrationNameUseCase
import via.rider.features.authentication.external.domain.sso_web.GetSsoWebIntegrationUseCase
import via.rider.features.authentication.external.ui.ExternalLoginViewModel
import via.rider.features.authentication.external.domain.sso_web.HasOtherSsoWebIntegrationsUseCase
import via.rider.features.authentication.login.domain.LoginAvailability
import via.rider.features.authentication.login.ui.LoginViewModel
import via.rider.features.authentication.signup.domain.SignUpAvailabilityChecker
import via.rider.features.city.CityManagerProvider
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.frontend.request.ExternalLoginValidateRequest
import via.rider.frontend.request.ForgotPasswordRequest
import via.rider.model.ProfileDeeplink
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import via.rider.util.ClientUtil
import via.rider.util.DialogHelper
import via.rider.util.login.LoginUtil
import warwick.uni.R

/**
 * Email and password login. [via.rider.util.login.LoginUtil] opens it with the entry point under
 * LoginUtil.EXTRA_LOGIN_ENTRY_POINT. The request and its loading/error state belong to
 * [LoginViewModel]; after a successful login the rider's credentials are stored and the rider goes
 * to the map on a fresh task. From here a new rider creates an account (when the rider
 * configuration allows sign-up), signs in with the configured SSO integration, or asks for a new
 * password by email; where the rider configuration disables this login, the phone code takes the
 * form's place.
 */
class LoginActivity : ViaBaseActivity() {

    private lateinit var viewModel: LoginViewModel
    private lateinit var ssoViewModel: ExternalLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        ssoViewModel = ViewModelProvider(this).get(ExternalLoginViewModel::class.java)

        val emailInput = findViewById<EditText>(R.id.login_email)!!
        val passwordInput = findViewById<EditText>(R.id.login_password)!!
        val loginButton = findViewById<Button>(R.id.login_button)!!
        val progress = findViewById<View>(R.id.login_progress)!!
        val error = findViewById<TextView>(R.id.login_error)!!

        loginButton.setOnClickListener {
            val email = emailInput.text.toString().trim()
            val password = passwordInput.text.toString()
            if (email.isEmpty() || password.isEmpty()) return@setOnClickListener
            viewModel.clearError()
            viewModel.login(email, password) { response ->
                // The legacy credentials are the rider's session for the calls that still use them.
                response.whoAmI?.let { LoginUtil.completeLogin(this, it) }
            }
        }
        viewModel.uiStateLiveData.observe(this) { state ->
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            loginButton.isEnabled = !state.isLoading
            error.visibility = if (state.error != null) View.VISIBLE else View.GONE
            error.text = state.error?.message.orEmpty()
        }

        val riderConfiguration = LocalRiderConfigurationRepositoryEntrypoint.get(applicationContext)
        findViewById<View>(R.id.login_create_account)!!.apply {
            visibility = if (SignUpAvailabilityChecker(riderConfiguration).isSignUpEnabled()) View.VISIBLE else View.GONE
            setOnClickListener {
                val signUp = Intent(this@LoginActivity, SignUpActivity::class.java).putExtra(EXTRA_START_FROM_LOGIN, true)
                intent.getParcelableExtra<ProfileDeeplink>(GetStartedActivity.EXTRA_PROFILE_DEEPLINK)?.let { signUp.putExtra(GetStartedActivity.EXTRA_PROFILE_DEEPLINK, it) }
                startActivity(signUp)
            }
        }
        // Where the rider configuration disables login by email and password, the form gives way
        // to the other ways in: the phone code, and SSO where an integration is configured.
        val viaLoginEnabled = LoginAvailability(riderConfiguration).isViaLoginEnabled()
        if (!viaLoginEnabled) {
            listOf(emailInput, passwordInput, loginButton, findViewById<View>(R.id.login_forgot_password)!!).forEach { it.visibility = View.GONE }
        }
        findViewById<View>(R.id.login_phone)!!.apply {
            visibility = if (viaLoginEnabled) View.GONE else View.VISIBLE
            setOnClickListener { startActivity(LoginPhoneActivity.createIntent(this@LoginActivity)) }
        }
        findViewById<Button>(R.id.login_sso)!!.apply {
            visibility = if (HasOtherSsoWebIntegrationsUseCase(riderConfiguration).hasOtherIntegrations()) View.VISIBLE else View.GONE
            text = getString(R.string.login_with_sso, GetSsoWebIntegrationNameUseCase(riderConfiguration).getIntegrationName())
            setOnClickListener {
                progress.visibility = View.VISIBLE
                ssoViewModel.loadLoginUrl({ url ->
                    progress.visibility = View.GONE
                    val redirectUrl = GetSsoWebIntegrationUseCase(riderConfiguration, GetSsoWebIntegrationNameUseCase(riderConfiguration)).getIntegration()?.redirectUrl
                    this@LoginActivity.startActivityForResult(ExternalLoginActivity.createIntent(this@LoginActivity, url, redirectUrl), REQUEST_SSO_SIGN_IN)
                }, { apiError -> progress.visibility = View.GONE; showApiErrorDialog(apiError, null) })
            }
        }
        findViewById<View>(R.id.login_forgot_password)!!.setOnClickListener {
            val email = emailInput.text.toString().trim()
            if (email.isEmpty()) {
                emailInput.requestFocus()
                return@setOnClickListener
            }
            progress.visibility = View.VISIBLE
            ForgotPasswordRequest(email, null, ClientUtil(this).clientDetails, CityManagerProvider.get().cityId,
                { response -> progress.visibility = View.GONE; DialogHelper.showMessage(this, response.message) },
                { apiError -> progress.visibility = View.GONE; showApiErrorDialog(apiError, null) }).send()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val code = data?.getStringExtra(ExternalLoginActivity.EXTRA_CODE)
        if (requestCode == REQUEST_SSO_SIGN_IN && resultCode == RESULT_OK && code != null) validateSsoSignIn(code)
    }

    /**
     * The backend redeems the identity provider's code: a known rider is signed in to the map, a
     * new one goes on to sign up with the SSO account's details.
     */
    private fun validateSsoSignIn(code: String) {
        val integrationName = GetSsoWebIntegrationNameUseCase(LocalRiderConfigurationRepositoryEntrypoint.get(applicationContext)).getIntegrationName()
        ExternalLoginValidateRequest(null, CityManagerProvider.get().cityId, ClientUtil(this).clientDetails, integrationName, code, { response ->
            val existing = response.existingRiderAccount
            val newAccount = response.newRiderAccount
            when {
                existing?.whosAsking != null -> {
                    ssoViewModel.saveTokens(existing.riderTokens)
                    LoginUtil.completeLogin(this, existing.whosAsking)
                }
                newAccount != null -> startActivity(
                    Intent(this, SignUpActivity::class.java)
                        .putExtra("external_login_details_extra", newAccount.externalLoginDetails)
                        .putExtra("missing_details_message", newAccount.missingDetailsMessage)
                        .putExtra("overrideBlockSignup", newAccount.overrideBlockSignup),
                )
                else -> showApiErrorDialog(null, null)
            }
        }, { apiError -> showApiErrorDialog(apiError, null) }).send()
    }

    companion object {
        private const val REQUEST_SSO_SIGN_IN = 41
        const val EXTRA_START_FROM_LOGIN = "via.rider.activities.CommonSignUpActivity.EXTRA_START_FROM_LOGIN"
    }
}
