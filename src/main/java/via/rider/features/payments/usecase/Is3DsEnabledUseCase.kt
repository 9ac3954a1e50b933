package via.rider.features.payments.usecase

import via.rider.model.payments.PaymentRequest
import via.rider.repository.LocalFeatureToggleRepository

/** 3DS runs when the city's toggles ask for it and there is an amount to verify. */
class Is3DsEnabledUseCase(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
) {
    fun isEnabled(paymentRequest: PaymentRequest): Boolean =
        localFeatureToggleRepository.shouldVerifyWith3ds() && paymentRequest.priceInCents > 0
}
