/*
 * Supplies a TimeslotMethodsRepository through
 * TimeslotsRepositoryModule.provideTimeslotMethodsRepository. Besides the account repository,
 * client util and JWT session checker that provideRepository takes, it also passes a
 * PreschedulingTimeslotsRepository.
 */
package via.rider.features.timeslots.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.timeslots.repo.TimeslotMethodsRepository;
import via.rider.repository.PreschedulingTimeslotsRepository;
import via.rider.util.ClientUtil;

public final class TimeslotsRepositoryFactory {
  public static TimeslotMethodsRepository get(TimeslotsRepositoryModule timeslotsRepositoryModule,
      AccountCredentialsRepository accountRepository, ClientUtil clientUtil,
      PreschedulingTimeslotsRepository newTimeslotsRepository,
      JwtSessionChecker jwtSessionChecker) {
    // Arguments go in the module method's order, and the result must be non-null or
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(timeslotsRepositoryModule.provideTimeslotMethodsRepository(accountRepository, clientUtil, newTimeslotsRepository, jwtSessionChecker));
  }
}
