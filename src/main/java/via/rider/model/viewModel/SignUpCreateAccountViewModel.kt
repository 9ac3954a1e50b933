package via.rider.model.viewModel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse
import via.rider.features.city.CityManager
import via.rider.features.payments.repository.PaymentRepository
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider
import via.rider.infra.logging.ViaLogger
import via.rider.model.SessionModel
import via.rider.repository.CredentialsRepository

/**
 * Stores what a just-created account needs before the main screen opens: the new identity goes
 * into both credential stores (the rider counts as a new user), and the screen continues with the
 * redirect intent. The sign-up screen then loads the account and city itself.
 */
class SignUpCreateAccountViewModel : ViewModel() {

    fun handleAccountCreated(
        activity: Activity,
        response: CreateAccountResponse,
        accountRepository: AccountCredentialsRepository,
        cityRepository: CityManager,
        credentialsRepository: CredentialsRepository,
        redirectIntent: Intent,
        riderSession: SessionModel,
        userEngagementTracker: AnalyticsUserIdentifierProvider,
        paymentsRepository: PaymentRepository,
    ) {
        val whoAmI = response.whoAmI
        val riderId = whoAmI?.id
        val token = whoAmI?.token
        if (riderId == null || token == null) {
            LOGGER.warning("account created without an identity")
            return
        }
        accountRepository.saveCredentials(riderId, token)
        accountRepository.setNewUser(true)
        credentialsRepository.saveCredentials(riderId, token)
        activity.intent = redirectIntent
        LOGGER.debug("account created, analytics user: ${userEngagementTracker.createUserIdentifier() != null}")
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(SignUpCreateAccountViewModel::class.java)
    }
}
