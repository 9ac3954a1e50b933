/*
 * Supplies a DeleteAccountRepository for dependency injection. The credentials repository, city
 * manager, client utility, account data manager and JWT session checker go unchanged to
 * AccountModule.createDeleteAccountRepository.
 */
package via.rider.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.delete_account.repository.DeleteAccountRepository;
import via.rider.util.ClientUtil;

public final class DeleteAccountRepositoryFactory {
    public static DeleteAccountRepository provideDeleteAccountRepository(AccountModule accountModule, AccountCredentialsRepository accountCredentialsRepository, CityManager cityManager, ClientUtil clientUtil, AccountDataManager accountDataManager, JwtSessionChecker jwtSessionChecker) {
        // checkNotNullFromProvides throws when the module method returns null, so a missing
        // repository fails here instead of reaching the code that receives it.
        return Preconditions.checkNotNullFromProvides(accountModule.createDeleteAccountRepository(accountCredentialsRepository, cityManager, clientUtil, accountDataManager, jwtSessionChecker));
    }
}
