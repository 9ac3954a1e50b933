/*
 * Asks the repository to send a login code.
 */
package via.rider.features.authentication.otp.domain

import via.rider.frontend.entity.verification.VerificationType

class RequestOtpLoginUseCase(private val otpRepository: OtpRepository) {

    suspend fun requestOtp(
        fullPhoneNumber: String,
        phoneCode: String,
        verificationType: VerificationType
    ): Result<Unit> {
        // getOrThrow inside runCatching folds a failed Result and any exception from sendCode into
        // one failed Result.
        return runCatching {
            otpRepository.sendCode(fullPhoneNumber, phoneCode, verificationType).getOrThrow()
        }
    }
}
