/*
 * Extension helpers for nullable lists of Result. One keeps the success values; the other logs
 * each failure and returns the list unchanged, so the two can be chained.
 */
package via.rider.common

import via.rider.infra.exception.ExceptionHandlerWrapper

/**
 * A null list stays null. mapNotNull also drops successes whose value is null.
 */
fun <E> List<Result<E>>?.filterSuccesses(): List<E>? {
    if (this == null) return null
    return this
        .filter { it.isSuccess }
        .mapNotNull { it.getOrNull() }
}

/**
 * Each failure is logged separately, and the same list is returned so filterSuccesses can follow.
 */
fun <E> List<Result<E>>?.logFailures(): List<Result<E>>? {
    if (this != null) {
        forEach { result ->
            result.onFailure { throwable ->
                ExceptionHandlerWrapper.getInstance().logException(throwable)
            }
        }
    }
    return this
}
