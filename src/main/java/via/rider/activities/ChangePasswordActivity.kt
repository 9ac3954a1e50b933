/*
 * A password-change screen sends the current and new password to a view model and renders each
 * emitted state as a progress overlay, an error dialog or a success dialog. Text watchers enable
 * the submit button only while both fields hold text, and focus changes toggle the field labels
 * and hints. Submitting makes the button unclickable, and every dialog button resets the view
 * model state and makes it clickable again. When the activity is started with the forgot-password
 * extra, confirming success opens the map activity in a cleared task, while finishing any other
 * way starts the login flow.
 */
package via.rider.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import via.rider.analytics.logs.authentication.LoginScreenImpressionAnalyticsEvent
import via.rider.analytics.logs.authentication.LogoutSuccessAnalyticsEvent
import via.rider.components.AppDialog
import via.rider.components.CustomEditText
import via.rider.components.CustomTextView
import via.rider.components.SimpleTextWatcher
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.authentication.ui.ChangePasswordState
import via.rider.features.authentication.ui.ChangePasswordViewModel
import via.rider.frontend.error.AuthError
import via.rider.frontend.error.ContactDataInvalid
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.KeyboardUtils
import via.rider.util.DialogHelper
import via.rider.util.SessionUtil
import via.rider.util.login.LoginUtil

class ChangePasswordActivity : BaseActivity(), View.OnFocusChangeListener {
    companion object {
        private val LOGGER = ViaLogger.getLogger(ChangePasswordActivity::class.java)
    }

    private val viewModel: ChangePasswordViewModel by viewModels()

    private var rootView: View? = null
    private var currentPasswordEdit: CustomEditText? = null
    private var newPasswordEdit: CustomEditText? = null
    private var currentPasswordLabel: CustomTextView? = null
    private var newPasswordLabel: CustomTextView? = null
    private var submitButton: View? = null
    private var progressLayout: View? = null

    /**
     * Holds both password fields in order. It stays null until onCreate, so watchers iterate it
     * only after setup.
     */
    private var inputFields: List<EditText?>? = null

    /**
     * Keeps the dialog on screen so the next state can dismiss it before showing another. Without
     * this, dialogs would stack.
     */
    private var errorDialog: AppDialog? = null
    private var successDialog: AppDialog? = null

    @Inject
    lateinit var loginUtil: LoginUtil

    @Inject
    lateinit var isUserJwtAuthenticatedUseCase: JwtSessionChecker

    init {
        // The injected fields are set once the context is available, as Hilt's bases do.
        addOnContextAvailableListener { (generatedComponent() as ChangePasswordActivityInjector).injectChangePasswordActivity(this) }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // Collection stops below STARTED and runs again after a restart. That happens after
            // onCreate has assigned the views, so the `!!` reads in the handlers find them set.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every state is passed to all three handlers, and those it doesn't match get
                // null, which closes their dialog. For example, Success hides progress, dismisses
                // any error dialog and shows the success dialog.
                viewModel.state.collect { state ->
                    updateProgressVisible(state is ChangePasswordState.Loading)
                    handleApiError((state as? ChangePasswordState.Error)?.error)
                    showPasswordChangeResult((state as? ChangePasswordState.Success)?.message)
                }
            }
        }
    }

    private fun updateProgressVisible(show: Boolean) {
        progressLayout!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The extra defaults to false, so a plain launch behaves as a normal change-password screen.
     */
    private val isStartedFromForgotPassword: Boolean
        get() = intent.getBooleanExtra("via.rider.activities.ChangePasswordActivity.START_FROM_FORGOT_PASSWORD", false)

    private fun addInputWatchers() {
        for (editText in inputFields!!) {
            editText?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    // The check covers every field, not just the one edited. With current "abc"
                    // and new "", the button stays disabled.
                    for (view in inputFields!!) {
                        if (view!!.length() <= 0) {
                            submitButton!!.isEnabled = false
                            return
                        }
                    }

                    submitButton!!.isEnabled = true
                }
            })
        }
    }

    private fun handleApiError(error: APIError?) {
        if (error == null) {
            errorDialog?.dismiss()
            errorDialog = null
            return
        }

        LOGGER.debug("ChangePassword: password not changed")
        errorDialog?.dismiss()
        // An AuthError keeps the typed text. ContactDataInvalid clears both fields and refocuses
        // the current-password field. Any other error uses the base activity's API error dialog.
        when (error) {
            is AuthError -> errorDialog =
                DialogHelper.showMessageDialog(this, error.message) { _, _ ->
                    viewModel.resetState()
                    submitButton!!.isClickable = true
                }

            is ContactDataInvalid -> errorDialog =
                DialogHelper.showMessageDialog(this, error.message) { _, _ ->
                    viewModel.resetState()
                    currentPasswordEdit!!.setText("")
                    newPasswordEdit!!.setText("")
                    currentPasswordEdit!!.requestFocus()
                    submitButton!!.isClickable = true
                }

            else -> errorDialog =
                showApiErrorDialog(error) { _, _ ->
                    viewModel.resetState()
                    submitButton!!.isClickable = true
                }
        }
    }

    /**
     * A null message means no success state, so any shown success dialog is closed.
     */
    private fun showPasswordChangeResult(message: String?) {
        if (message == null) {
            successDialog?.dismiss()
            successDialog = null
            return
        }

        LOGGER.debug("ChangePassword: password changed")
        successDialog?.dismiss()
        successDialog = DialogHelper.showMessageDialog(this, message) { _, _ -> onPasswordChangedOk() }
    }

    /**
     * The extra is set to false before finish() so the overridden finish skips the login flow. The
     * map activity's NEW_TASK and CLEAR_TASK flags replace the existing task.
     */
    private fun onPasswordChangedOk() {
        viewModel.resetState()
        submitButton!!.isClickable = true
        if (isStartedFromForgotPassword) {
            intent.putExtra("via.rider.activities.ChangePasswordActivity.START_FROM_FORGOT_PASSWORD", false)
            val intent = Intent(this, MapActivityKt::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            launchActivity(intent)
        }
        finish()
    }

    /**
     * A label shows when its field has text or focus. The hint is emptied while the field is
     * focused and restored from string resources otherwise.
     */
    private fun updateFieldHints() {
        // update visibility of labels
        currentPasswordLabel!!.visibility =
            if ((currentPasswordEdit!!.text!!.length > 0) || currentPasswordEdit!!.hasFocus()) View.VISIBLE else View.INVISIBLE
        newPasswordLabel!!.visibility =
            if ((newPasswordEdit!!.text!!.length > 0) || newPasswordEdit!!.hasFocus()) View.VISIBLE else View.INVISIBLE
        // update hints
        currentPasswordEdit!!.hint =
            if (currentPasswordEdit!!.hasFocus()) "" else getString(warwick.uni.R.string.current_password)
        newPasswordEdit!!.hint =
            if (newPasswordEdit!!.hasFocus()) "" else getString(warwick.uni.R.string.new_password)
    }

    /**
     * The top inset pads the header and the bottom inset pads the root view.
     */
    override fun applyWindowInsets(windowInsets: Insets) {
        headerView.setPadding(0, windowInsets.top, 0, 0)
        rootView!!.setPadding(0, 0, 0, windowInsets.bottom)
    }

    override fun getNavigationIcon(): Int {
        return warwick.uni.R.drawable.ic_back_arrow
    }

    override fun getLayoutResId(): Int {
        return warwick.uni.R.layout.change_password
    }

    override fun getToolbarId(): Int {
        return warwick.uni.R.id.toolbar
    }

    /**
     * This runs on every finish, including back navigation. When the extra is still true, it
     * starts the login flow with this screen as the forgot-password entry point and mirrors its
     * processing flag on the progress overlay.
     */
    override fun finish() {
        if (isStartedFromForgotPassword) {
            loginUtil.startLoginFlow(this, LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.ForgotPassword)
            { isProcessing -> progressLayout!!.visibility = if (isProcessing) View.VISIBLE else View.GONE }
        }
        super.finish()
    }

    /**
     * Clicks stay disabled until a dialog button re-enables them.
     */
    fun submitPasswordChange() {
        submitButton!!.isClickable = false
        KeyboardUtils.hideKeyboard(this, currentPasswordEdit)
        if (authenticationState.isAuthenticated()) {
            LOGGER.debug("ChangePassword: request change password")
            viewModel.changePassword(
                currentPasswordEdit!!.text.toString(),
                newPasswordEdit!!.text.toString()
            )
        } else {
            // When not authenticated, no request is sent. A logout event is logged with whether a
            // JWT token exists, and the session is logged out, leaving the button unclickable.
            analyticsLogger.logEvent(
                LogoutSuccessAnalyticsEvent(
                    "/account/rider/password/change",
                    isUserJwtAuthenticatedUseCase.hasToken()
                )
            )
            SessionUtil.logout(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before the views are found. This works because the collector only runs once the
        // activity reaches STARTED.
        initViewModel()

        rootView = findViewById(warwick.uni.R.id.activityRootView)

        currentPasswordEdit =
            findViewById(warwick.uni.R.id.etCurrentPassword)
        currentPasswordEdit!!.onFocusChangeListener = this
        currentPasswordLabel = findViewById(warwick.uni.R.id.tvLabelCurrentPassword)

        newPasswordEdit =
            findViewById(warwick.uni.R.id.etNewPassword)
        newPasswordEdit!!.onFocusChangeListener = this
        newPasswordLabel = findViewById(warwick.uni.R.id.tvLabelNewPassword)

        submitButton = findViewById(warwick.uni.R.id.tvNext)
        submitButton!!.setOnClickListener { submitPasswordChange() }
        progressLayout = findViewById(warwick.uni.R.id.progress_layout)

        // Built after both fields are found, because the watchers added next read this list.
        inputFields = listOf(currentPasswordEdit, newPasswordEdit)
        addInputWatchers()
    }

    /**
     * A focus change on either field refreshes the labels and hints of both.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        updateFieldHints()
    }
}
