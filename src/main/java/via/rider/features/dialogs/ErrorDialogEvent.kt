package via.rider.features.dialogs

import via.rider.infra.frontend.error.APIError

/**
 * Show the error dialog; a null error shows the generic message.
 */
data class ErrorDialogEvent(val error: APIError?) : DialogEvent()
