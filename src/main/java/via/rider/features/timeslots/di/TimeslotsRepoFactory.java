package via.rider.features.timeslots.di;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.timeslots.repo.PrescheduledTimeslotsFetcher;
import via.rider.util.ClientUtil;

public final class TimeslotsRepoFactory implements e<PrescheduledTimeslotsFetcher> {
  /**
   * Returns the fetcher built by provideRepository; unlike TimeslotsRepositoryFactory, which uses
   * the same module, this needs no PreschedulingTimeslotsRepository.
   */
  public static PrescheduledTimeslotsFetcher get(TimeslotsRepositoryModule timeslotsRepositoryModule,
      AccountCredentialsRepository accountRepository, ClientUtil clientUtil,
      JwtSessionChecker jwtSessionChecker) {
    return i.d(timeslotsRepositoryModule.provideRepository(accountRepository, clientUtil, jwtSessionChecker));
  }
}
