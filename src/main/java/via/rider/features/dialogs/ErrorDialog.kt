/*
 * Dialog state carrying an API error that may be null.
 */
package via.rider.features.dialogs

import via.rider.infra.frontend.error.APIError

data class ErrorDialog(val error: APIError?) : DialogState()
