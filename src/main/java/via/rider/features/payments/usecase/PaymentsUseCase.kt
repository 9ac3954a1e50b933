package via.rider.features.payments.usecase

import android.content.Context
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalRiderConfigurationRepository

/**
 * App-start setup of payments. The payment clients are created per screen (see PaymentsModule)
 * and take their tokens from the backend when a flow starts, so at start-up there is only the
 * check that a rider configuration is present to read payment settings from later.
 */
class PaymentsUseCase(
    private val context: Context,
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    fun initPayments() {
        val hasConfiguration = localRiderConfigurationRepository.riderConfiguration != null
        LOGGER.info("initPayments in ${context.packageName}: rider configuration present=$hasConfiguration")
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(PaymentsUseCase::class.java)
    }
}

/** The name the app's entry point reads the payments start-up use case under. */
typealias PaymentUseCase = PaymentsUseCase
