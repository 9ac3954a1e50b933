/*
 * Closed set of deep link failure kinds, each carrying the string resource used as its dialog
 * title; only the subservice error has a default message.
 */
package via.rider.features.deeplinks.model

import warwick.uni.R

sealed class DeeplinkError(val messageResId: Int) {
    class InvalidDeeplinkError(messageResId: Int) : DeeplinkError(messageResId)

    class ExpiredDeeplinkError(messageResId: Int) : DeeplinkError(messageResId)

    class NotEligibleDeeplinkError(messageResId: Int) : DeeplinkError(messageResId)

    class UnresolvableDeeplinkError(messageResId: Int) : DeeplinkError(messageResId)

    class SubserviceNotEligibleError(
        messageResId: Int = R.string.deeplinkingSubserviceNotEligibleError,
    ) : DeeplinkError(messageResId)
}
