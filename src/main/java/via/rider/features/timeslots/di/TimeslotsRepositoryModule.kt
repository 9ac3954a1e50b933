/*
 * Hilt module binding the two timeslot repository interfaces to their implementations, which both
 * take account credentials, the JWT session checker and ClientUtil; the methods repository also
 * takes the prescheduling timeslots repository.
 */
package via.rider.features.timeslots.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.timeslots.repo.PrescheduledTimeslotsFetcher
import via.rider.features.timeslots.repo.PrescheduledTimeslotsRepositoryImpl
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepositoryImpl
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.util.ClientUtil

@Module
@InstallIn(SingletonComponent::class)
internal class TimeslotsRepositoryModule {

    /**
     * Callers see PrescheduledTimeslotsRepositoryImpl only through PrescheduledTimeslotsFetcher;
     * with no scope annotation, each injection site gets its own instance.
     */
    @Provides
    fun provideRepository(
        accountRepository: AccountCredentialsRepository,
        clientUtil: ClientUtil,
        isUserJwtAuthenticatedUseCase: JwtSessionChecker
    ): PrescheduledTimeslotsFetcher {
        // The implementation takes the session checker before clientUtil, unlike this method's
        // parameter order.
        return PrescheduledTimeslotsRepositoryImpl(
            accountRepository,
            isUserJwtAuthenticatedUseCase,
            clientUtil
        )
    }

    /**
     * Also unscoped; this binding is what TimeslotsRepositoryProvider hands to code that cannot
     * use constructor injection.
     */
    @Provides
    fun provideTimeslotMethodsRepository(
        accountRepository: AccountCredentialsRepository,
        clientUtil: ClientUtil,
        preschedulingTimeslotsRepository: PreschedulingTimeslotsRepository,
        isUserJwtAuthenticatedUseCase: JwtSessionChecker
    ): TimeslotMethodsRepository {
        return TimeslotMethodsRepositoryImpl(
            accountRepository,
            isUserJwtAuthenticatedUseCase,
            clientUtil,
            preschedulingTimeslotsRepository
        )
    }
}
