/*
 * Holds the loading flag and API error shown on the OTP login screen.
 */
package via.rider.features.authentication.otp.ui

import via.rider.infra.frontend.error.APIError

data class OtpLoginScreenState(
  val isLoading: Boolean = false,
  val error: APIError? = null,
)
