package via.rider.features.splash.usecase

import warwick.uni.R

/**
 * Deeplink failures that the splash can report to the user.
 */
enum class DeeplinkErrorType(val messageResId: Int) {
    ProposalDeeplinkNotLoggedIn(R.string.error_server),
    ProposalDeeplinkInvalid(R.string.error_server),
}
