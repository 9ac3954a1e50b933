package via.rider.interfaces;

import androidx.annotation.NonNull;

import via.rider.account.AccountRepository;

/**
 * Something that can read the rider's stored credentials.
 */
public interface AccountRepositoryProvider {
    @NonNull
    AccountRepository getAccountRepository();
}
