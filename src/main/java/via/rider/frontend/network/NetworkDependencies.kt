/*
 * Groups the account, client and city objects that network request code takes as one value.
 */
package via.rider.frontend.network

import via.rider.account.AccountCredentialsRepository
import via.rider.features.city.CityManager
import via.rider.util.ClientUtil

class NetworkDependencies(
    val accountRepository: AccountCredentialsRepository,
    val clientUtil: ClientUtil,
    val cityRepository: CityManager,
)
