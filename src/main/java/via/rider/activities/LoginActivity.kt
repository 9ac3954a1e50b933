package via.rider.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import via.rider.features.authentication.login.ui.LoginViewModel
import via.rider.repository.repository.RepositoriesContainer
import warwick.uni.R

/**
 * Email and password login. [via.rider.util.login.LoginUtil] opens it with the entry point under
 * LoginUtil.EXTRA_LOGIN_ENTRY_POINT. The request and its loading/error state belong to
 * [LoginViewModel]; after a successful login the rider's credentials are stored and the rider goes
 * to the map on a fresh task.
 */
class LoginActivity : ViaBaseActivity() {

    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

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
                response.whoAmI?.let { RepositoriesContainer.getInstance().accountRepository.saveCredentials(it.id, it.token) }
                val intent = Intent(this, MapActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
        viewModel.uiStateLiveData.observe(this) { state ->
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            loginButton.isEnabled = !state.isLoading
            error.visibility = if (state.error != null) View.VISIBLE else View.GONE
            error.text = state.error?.message.orEmpty()
        }
    }
}
