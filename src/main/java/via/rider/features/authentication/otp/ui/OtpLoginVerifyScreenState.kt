/*
 * Holds the loading flag and API error for the OTP verify screen.
 */
package via.rider.features.authentication.otp.ui

import via.rider.infra.frontend.error.APIError

data class OtpLoginVerifyScreenState(
  val isLoading: Boolean = false,
  val error: APIError? = null,
)
