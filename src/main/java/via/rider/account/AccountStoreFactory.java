/*
 * Supplies the LogoutStatusHolder built by AccountModule.createAccountDataStore, and fails through
 * Dagger's null check if the module returns null.
 */
package via.rider.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.data_manager.LogoutStatusHolder;

public final class AccountStoreFactory {
    public static LogoutStatusHolder provideAccountStore(AccountModule accountModule) {
        return Preconditions.checkNotNullFromProvides(accountModule.createAccountDataStore());
    }
}
