/*
 * Supplies a PrescheduledTimeslotsFetcher by passing the account repository, client util and JWT
 * session checker to TimeslotsRepositoryModule.provideRepository. The module's return value then
 * goes through a not-null check.
 */
package via.rider.features.timeslots.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.timeslots.repo.PrescheduledTimeslotsFetcher;
import via.rider.util.ClientUtil;

public final class TimeslotsRepoFactory {
  public static PrescheduledTimeslotsFetcher get(TimeslotsRepositoryModule timeslotsRepositoryModule,
      AccountCredentialsRepository accountRepository, ClientUtil clientUtil,
      JwtSessionChecker jwtSessionChecker) {
    // Throws NullPointerException when provideRepository returns null.
    return Preconditions.checkNotNullFromProvides(timeslotsRepositoryModule.provideRepository(accountRepository, clientUtil, jwtSessionChecker));
  }
}
