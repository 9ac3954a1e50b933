/*
 * Builds the multi-leg repository and two loaders of a trip's route details by calling their
 * constructors directly. Callers supply every dependency as an argument. Both loaders take the
 * same seven dependencies, one of which is a MultiLegRepository of the kind
 * provideMultiLegRepository returns. Their parameter lists are ordered differently from each
 * other, but each constructor call passes the arguments in one shared order.
 */
package via.rider.features.trip_details

import via.rider.account.AccountCredentialsRepository
import via.rider.activities.multileg.MultiLegRepository
import via.rider.activities.multileg.usecase.FirstLegFinishedCheck
import via.rider.activities.multileg.usecase.GetTripRouteDetailsFromLegacyMultiLegApi
import via.rider.activities.multileg.usecase.GetTripRouteDetailsFromMultiLegApi
import via.rider.activities.multileg.usecase.InterModalLegsChecker
import via.rider.activities.multileg.usecase.JourneyLegChecker
import via.rider.activities.multileg.usecase.LegsCompletedCheck
import via.rider.activities.multileg.usecase.SingleLegFinishedCheck
import via.rider.activities.multileg.usecase.SingleMultiLegCheck
import via.rider.activities.multileg.usecase.ViaJourneyEndCheck
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.trip_details.mapper.TripRouteMapper
import via.rider.features.web_verification.repository.WebVerificationRepository
import via.rider.util.ClientUtil

/** Provides the multi-leg repository and the two ways of loading a trip's legs. */
class TripDetailsModule {

    /**
     * The seven leg checks are passed to the repository positionally, in the order they are
     * declared here.
     */
    fun provideMultiLegRepository(
        journeyLegChecker: JourneyLegChecker,
        legsCompletedCheck: LegsCompletedCheck,
        legFinishedCheck: SingleLegFinishedCheck,
        singleMultiLegCheck: SingleMultiLegCheck,
        firstLegFinishedCheck: FirstLegFinishedCheck,
        interModalLegsChecker: InterModalLegsChecker,
        didUserCompleteEntireViaJourneyCheck: ViaJourneyEndCheck,
    ): MultiLegRepository =
        MultiLegRepository(
            journeyLegChecker,
            legsCompletedCheck,
            legFinishedCheck,
            singleMultiLegCheck,
            firstLegFinishedCheck,
            interModalLegsChecker,
            didUserCompleteEntireViaJourneyCheck,
        )

    /**
     * Here jwtSessionChecker is the last parameter, yet it is passed fourth, after
     * accountRepository. multiLegRepository is passed last.
     */
    fun provideTripRouteDetailsFromLegacyMultiLegApi(
        tripRouteMapper: TripRouteMapper,
        cityManager: CityManager,
        accountRepository: AccountCredentialsRepository,
        clientUtil: ClientUtil,
        webVerificationRepository: WebVerificationRepository,
        multiLegRepository: MultiLegRepository,
        jwtSessionChecker: JwtSessionChecker,
    ): GetTripRouteDetailsFromLegacyMultiLegApi =
        GetTripRouteDetailsFromLegacyMultiLegApi(
            tripRouteMapper,
            cityManager,
            accountRepository,
            jwtSessionChecker,
            clientUtil,
            webVerificationRepository,
            multiLegRepository,
        )

    /**
     * This parameter list puts jwtSessionChecker before multiLegRepository, the reverse of the
     * legacy provider. The constructor still receives the arguments in the same order as the
     * legacy one: jwtSessionChecker fourth, multiLegRepository last.
     */
    fun provideTripRouteDetailsFromMultiLegApi(
        tripRouteMapper: TripRouteMapper,
        cityManager: CityManager,
        accountRepository: AccountCredentialsRepository,
        clientUtil: ClientUtil,
        webVerificationRepository: WebVerificationRepository,
        jwtSessionChecker: JwtSessionChecker,
        multiLegRepository: MultiLegRepository,
    ): GetTripRouteDetailsFromMultiLegApi =
        GetTripRouteDetailsFromMultiLegApi(
            tripRouteMapper,
            cityManager,
            accountRepository,
            jwtSessionChecker,
            clientUtil,
            webVerificationRepository,
            multiLegRepository,
        )
}
