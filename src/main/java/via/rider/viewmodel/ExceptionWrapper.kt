/*
 * Wraps a throwable together with a callback, so the callback runs whenever the throwable is taken
 * out. The companion's wrap picks a subclass by the throwable's runtime type, which lets callers
 * branch with an exhaustive when over the sealed class. Types that match no specific branch fall
 * to GenericErrorWrapper.
 */
package via.rider.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import via.rider.frontend.error.AccountInactiveError
import via.rider.frontend.error.UnsupportedAppVersion
import via.rider.infra.frontend.error.APIError

@StabilityInferred(parameters = 1)
sealed class ExceptionWrapper<T : Throwable>(
    private val exception: T,
    private val onExceptionIntercept: () -> Unit,
) {
    /**
     * Runs onExceptionIntercept before returning on every call, so calling unwrap twice runs the
     * callback twice.
     */
    fun unwrap(): T {
        onExceptionIntercept()
        return exception
    }

    /**
     * Typed as Throwable, so when built directly it accepts any exception, even one that wrap
     * would give a more specific wrapper.
     */
    class GenericErrorWrapper(exception: Throwable, onExceptionIntercept: () -> Unit) :
        ExceptionWrapper<Throwable>(exception, onExceptionIntercept)

    class UnsupportedAppVersionWrapper(
        exception: UnsupportedAppVersion,
        onExceptionIntercept: () -> Unit,
    ) : ExceptionWrapper<UnsupportedAppVersion>(exception, onExceptionIntercept)

    class AccountInactiveWrapper(
        exception: AccountInactiveError,
        onExceptionIntercept: () -> Unit,
    ) : ExceptionWrapper<AccountInactiveError>(exception, onExceptionIntercept)

    class ApiErrorWrapper(exception: APIError, onExceptionIntercept: () -> Unit) :
        ExceptionWrapper<APIError>(exception, onExceptionIntercept)

    companion object {
        /**
         * Utility factory method to wrap an exception in a ExceptionWrapper object.
         *
         * @param throwable The exception to be wrapped.
         * @param onExceptionIntercept A callback that gets run when the exception is unwrapped.
         * @return An ExceptionWrapper instance that wraps the passed exception.
         */
        fun wrap(throwable: Throwable, onExceptionIntercept: () -> Unit): ExceptionWrapper<out Throwable> {
            // Branches are tested top to bottom and the first matching type wins. A throwable that
            // is both an AccountInactiveError and an APIError is therefore wrapped as
            // AccountInactiveWrapper.
            return when (throwable) {
                is UnsupportedAppVersion -> UnsupportedAppVersionWrapper(
                    throwable,
                    onExceptionIntercept
                )

                is AccountInactiveError -> AccountInactiveWrapper(throwable, onExceptionIntercept)
                is APIError -> ApiErrorWrapper(throwable, onExceptionIntercept)
                else -> GenericErrorWrapper(throwable, onExceptionIntercept)
            }
        }
    }
}
