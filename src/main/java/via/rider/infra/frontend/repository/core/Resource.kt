package via.rider.infra.frontend.repository.core

/**
 * A generic class that holds a value with its loading status.
 *
 */
@Suppress("unused")
data class Resource<out T>(
        val status: Status,
        val data: T?,
        val error: Exception?
) {

    companion object {

        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)

        /**
         * Error still carries data, so stored values can be shown alongside the failure.
         */
        fun <T> error(err: Exception, data: T?) = Resource(Status.ERROR, data, err)

        fun <T> loading(data: T?) = Resource(Status.LOADING, data, null)
    }
}
