package via.rider.frontend.network

/**
 * A generic wrapper for network responses that distinguishes between success and failure.
 *
 * This sealed class represents the result of an API call. It is used to encapsulate
 * the response data or an achieved error flow, providing a type-safe way to handle success and failure cases.
 *
 * @param Response The type of the data returned by the API on success.
 * @property Success Indicates a successful API call, containing the parsed [response].
 * @property Failure Indicates a failed API call, containing the received [exception] if available.
 */
sealed class ApiResult<Response : Any?> {
    class Success<Response>(val response: Response) : ApiResult<Response>()
    class Failure<Response> : ApiResult<Response> {

        val exception: Exception?

        constructor(
            throwable: Exception? = null
        ) {
            // The exception is optional, and a Failure may be created without one.
            exception = throwable
        }
    }

    /**
     * Executes the given [onFailed] callback if the result is [Failure].
     *
     * This is a convenience method for handling error data in a functional style.
     *
     * @param onFailed The callback to execute with the failure data.
     * @return The current instance, allowing for chaining.
     */
    fun onFailure(onFailed: (Failure<Response>) -> Unit): ApiResult<Response> {
        // Inside apply, this is still the result itself. The callback runs only for Failure, and
        // the same instance is returned so onSuccess can be chained after it.
        this.apply {
            if (this is Failure) {
                onFailed(this)
            }
        }
        return this
    }

    /**
     * Executes the given [onSuccess] callback if the result is [Success].
     *
     * This is a convenience method for handling success data in a functional style.
     *
     * @param onSuccess The callback to execute with the response data.
     * @return The current instance, allowing for chaining.
     */
    fun onSuccess(onSuccess: (Success<Response>) -> Unit): ApiResult<Response> {
        this.apply {
            if (this is Success) {
                onSuccess(this)
            }
        }
        return this
    }

    fun getError(): Exception? {
        // Null both for Success and for a Failure built without an exception.
        return (this as? Failure<Response>)?.exception
    }

    val result: Response
        get() {
            return when (this) {
                is Success<Response> -> {
                    response
                }
                is Failure<Response> -> {
                    // Reading result on a Failure throws its stored exception. If none was
                    // captured, it throws IllegalStateException, so check isSuccessful first.
                    throw exception ?: IllegalStateException("ApiResult: Exception not found ")
                }
            }
        }

    val isSuccessful: Boolean
        get() {
            return this is Success<Response>
        }
}
