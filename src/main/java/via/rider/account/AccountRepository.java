package via.rider.account;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.infra.utils.Optional;

/**
 * Read access to the rider's stored credentials; AccountCredentialsRepository is the store.
 * A Java interface so Kotlin callers may read {@code credentials} as a property or call the getter.
 */
public interface AccountRepository {
    /**
     * The stored rider id and token; empty when the rider is not signed in with them.
     */
    Optional<WhoAmI> getCredentials();
}
