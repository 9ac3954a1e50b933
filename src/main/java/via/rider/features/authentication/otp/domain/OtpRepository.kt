/*
 * Declares the contract the OTP use cases call: one suspend call sends a code, another checks an
 * entered code, both returning failure inside Result.
 */
package via.rider.features.authentication.otp.domain

import via.rider.features.authentication.otp.data.network.model.CheckVerificationResponse
import via.rider.frontend.entity.verification.VerificationType

interface OtpRepository {
    suspend fun verifyCode(
        phone: String,
        countryCode: String,
        verificationCode: String
    ): Result<CheckVerificationResponse>

    suspend fun sendCode(
        phone: String,
        countryCode: String,
        verificationType: VerificationType
    ): Result<Unit>
}
