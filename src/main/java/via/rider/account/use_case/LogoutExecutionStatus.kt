package via.rider.account.use_case

/**
 * How a logout is going, as LogoutStatusHolder publishes it.
 */
sealed class LogoutExecutionStatus {
    /** The logout started; local data is being cleared. */
    object Started : LogoutExecutionStatus()

    /** Local data is cleared; navigateToMainScreen tells whether the app returns to its start. */
    data class Completed(val navigateToMainScreen: Boolean) : LogoutExecutionStatus()

    /** The backend logout call failed; local data was cleared anyway. */
    data class RemoteLogoutFailed(val error: Throwable) : LogoutExecutionStatus()
}
