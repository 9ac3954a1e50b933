/*
 * Walks a Throwable's cause chain and returns the first APIError found, or else a new default
 * APIError.
 */
package via.rider.infra.frontend.error

fun Throwable.toApiError(): APIError =
    when {
        this is APIError -> this
        cause != null -> cause!!.toApiError()
        else -> APIError()
    }
