/*
 * Pairs a possibly missing account response with whether it came from the startup cache.
 */
package via.rider.account.data_manager

import via.rider.frontend.response.GetAccountResponse

data class AccountData(
    val value: GetAccountResponse?,
    val isInitialCachedData: Boolean,
) {
    fun getAccountResponse(): GetAccountResponse? = value
}
