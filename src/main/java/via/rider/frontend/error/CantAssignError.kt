/*
 * Defines an APIError subtype carrying a message, frontend error and uuid.
 */
package via.rider.frontend.error

import via.rider.infra.frontend.error.APIError

class CantAssignError(message: String, frontendError: String, uuid: String) : APIError(message, frontendError, uuid)
