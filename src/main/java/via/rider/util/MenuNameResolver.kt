/*
 * Picks the subscription menu name from the account response. It falls back to the localized
 * default name when the value is null or empty, or when reading it throws any exception.
 */
package via.rider.util

import android.text.TextUtils
import via.rider.RiderApplication
import via.rider.frontend.response.GetAccountResponse
import warwick.uni.R

object MenuNameResolver {
    @JvmStatic
    fun resolveMenuName(accountResponse: GetAccountResponse): String {
        val resources = RiderApplication.getInstance().getLocalizedResources()
        return try {
            val menuName = accountResponse.buySubscriptionInfo.menuName
            if (TextUtils.isEmpty(menuName)) {
                resources.getString(R.string.default_viapass_name)
            } else {
                menuName!!
            }
        } catch (e: Exception) {
            resources.getString(R.string.default_viapass_name)
        }
    }
}
