package via.rider.features.im_late.di

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.im_late.mapper.ImLateMapper
import via.rider.features.im_late.repo.ImLateRepository
import via.rider.features.im_late.repo.ImLateRepositoryImpl
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.util.ClientUtil

class ImLateModule {
    fun provideMapper(
        featureToggleRepository: LocalFeatureToggleRepository,
        heartbeatRepository: HeartBeatInfoRepository,
    ): ImLateMapper = ImLateMapper(featureToggleRepository, heartbeatRepository)

    /**
     * Arguments are passed by position, so the implementation receives them in a different order
     * from these parameters: credentials, checker, client util, city.
     */
    fun provideRepository(
        userCredentials: AccountCredentialsRepository,
        clientUtil: ClientUtil,
        city: CityManager,
        jwtCheckerUseCase: JwtSessionChecker,
    ): ImLateRepository = ImLateRepositoryImpl(userCredentials, jwtCheckerUseCase, clientUtil, city)
}
