/*
 * States of a password change, moving from Idle to Loading, then Success or Error, until
 * resetState restores Idle.
 */
package via.rider.features.authentication.ui

import via.rider.infra.frontend.error.APIError

sealed interface ChangePasswordState {
  data object Idle : ChangePasswordState

  data object Loading : ChangePasswordState

  data class Success(val message: String) : ChangePasswordState

  /**
   * Holds the use case's failure, converted to an APIError.
   */
  data class Error(val error: APIError) : ChangePasswordState
}
