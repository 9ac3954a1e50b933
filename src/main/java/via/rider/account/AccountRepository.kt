package via.rider.account

import via.rider.frontend.entity.auth.WhoAmI
import via.rider.infra.utils.Optional

/**
 * Read access to the rider's stored credentials; AccountCredentialsRepository is the store.
 */
interface AccountRepository {
    /**
     * The stored rider id and token; empty when the rider is not signed in with them.
     */
    fun getCredentials(): Optional<WhoAmI>
}
