/*
 * Broadcasts logout status updates to any collectors and exposes only a read-only SharedFlow.
 */
package via.rider.account.data_manager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import via.rider.account.use_case.LogoutExecutionStatus

/**
 * Holds the logout status to pass around the app.
 */
class LogoutStatusHolder{
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value. A
     * value emitted while nobody collects is lost.
     */
    private val _logoutStatus = MutableSharedFlow<LogoutExecutionStatus>()

    val logoutStatus: SharedFlow<LogoutExecutionStatus>
        get() = _logoutStatus

    suspend fun emitLogoutStatus(logoutExecutionStatus: LogoutExecutionStatus){
        _logoutStatus.emit(logoutExecutionStatus)
    }
}
