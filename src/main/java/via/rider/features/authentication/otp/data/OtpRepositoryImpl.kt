/*
 * Starts and checks phone verification codes over OtpApi and, after a successful check, stores the
 * rider tokens returned by the server. Both requests are filled from the same sources: account
 * credentials only when no JWT token is held, client details, the current city id as operator id,
 * and a sign-up type that falls back to "email_password" when no sign-up configuration exists.
 * Every exception from building the body, the network call or token saving becomes a failed
 * Result, so callers never see a throw.
 */
package via.rider.features.authentication.otp.data

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.authentication.otp.data.network.OtpApi
import via.rider.features.authentication.otp.data.network.model.CheckVerificationRequestBody
import via.rider.features.authentication.otp.data.network.model.CheckVerificationResponse
import via.rider.features.authentication.otp.data.network.model.StartVerificationRequestBody
import via.rider.features.authentication.otp.domain.OtpRepository
import via.rider.features.city.CityManager
import via.rider.features.subservices.usecase.GetSelectedSubServiceOrAllSubServices
import via.rider.frontend.entity.verification.VerificationType
import via.rider.repository.LocalRiderConfigurationRepository
import via.rider.util.ClientUtil

class OtpRepositoryImpl(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
    private val cityManager: CityManager,
    private val otpApi: OtpApi,
    private val getSelectedSubServiceOrAllSubServices: GetSelectedSubServiceOrAllSubServices,
    private val jwtRepository: JwtRepository,
) : OtpRepository {
    /**
     * Resolves to a success holding the server's check response only when both the call and the
     * token save complete.
     */
    override suspend fun verifyCode(
        phone: String,
        countryCode: String,
        verificationCode: String
    ): Result<CheckVerificationResponse> {
        return runCatching {
            // whoAmI is sent only when no JWT token is present, so an already authenticated rider
            // is identified by the token rather than stored credentials; riderConfiguration here
            // is the selected sub-service, or all sub-services.
            otpApi.checkPhoneVerification(
                CheckVerificationRequestBody(
                    whoAmI = if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials()
                        .orElse(null) else null,
                    client = clientUtil.getDetails(),
                    phone = phone,
                    countryCode = countryCode,
                    verificationCode = verificationCode,
                    operatorId = cityManager.cityId,
                    signUpType = localRiderConfigurationRepository.signUpConfigurations?.signUpType
                        ?: "email_password",
                    riderConfiguration = getSelectedSubServiceOrAllSubServices()
                )
            ).also {
                // Tokens are stored only on a successful response; if saving throws, runCatching
                // turns the result into a failure even though the server accepted the code.
                jwtRepository.saveTokens(it.riderTokens)
            }
        }
    }

    override suspend fun sendCode(
        phone: String,
        countryCode: String,
        verificationType: VerificationType
    ): Result<Unit> {
        // Success carries no data; the caller only learns whether the code was sent.
        return runCatching {
            // Unlike verifyCode, riderConfiguration is the fixed list
            // ["AUTOMATIC_SMS_VERIFICATION"] rather than the rider's sub-services.
            otpApi.startPhoneVerification(
                StartVerificationRequestBody(
                    whoAmI = if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials()
                        .orElse(null) else null,
                    client = clientUtil.getDetails(),
                    phone = phone,
                    countryCode = countryCode,
                    verificationType = verificationType,
                    operatorId = cityManager.cityId,
                    signUpType = localRiderConfigurationRepository.signUpConfigurations?.signUpType
                        ?: "email_password",
                    riderConfiguration = listOf("AUTOMATIC_SMS_VERIFICATION")
                )
            )
        }
    }
}
