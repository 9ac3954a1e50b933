/*
 * Creates the sub-service objects: the selection use case, the two caches, the repository and the
 * mapper. The use case receives the default sub-service string from resources, plus the account,
 * configuration, repository and dev-settings dependencies. Both caches are built on the
 * application instance from RiderApplication.getInstance(). The repository gets the cache store,
 * account manager, flexity config, mapper and a background scope.
 */
package via.rider.features.subservices.module

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import via.rider.RiderApplication
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.debug.settings.repository.DevSettingsRepository
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.subservices.mapper.SubServiceModelMapper
import via.rider.features.subservices.repository.SubServiceCacheStore
import via.rider.features.subservices.repository.SubServiceLocalCache
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.subservices.usecase.GetSelectedSubServiceOrAllSubServices
import via.rider.repository.LocalRiderConfigurationRepository
import warwick.uni.R

@StabilityInferred(parameters = 1)
class SubServiceModule {

    fun provideSubServiceUseCase(
        resources: Resources,
        accountManager: AccountDataManager,
        configurationRepository: LocalRiderConfigurationRepository,
        subServiceRepository: SubServiceRepository,
        devSettingsRepository: DevSettingsRepository
    ): GetSelectedSubServiceOrAllSubServices {
        return GetSelectedSubServiceOrAllSubServices(
            resources.getString(R.string.default_sub_service),
            accountManager, configurationRepository, subServiceRepository, devSettingsRepository
        )
    }

    fun provideSubServiceLocalCache(): SubServiceLocalCache {
        return SubServiceLocalCache(RiderApplication.getInstance())
    }

    fun provideSubServiceCacheStore(): SubServiceCacheStore {
        return SubServiceCacheStore(RiderApplication.getInstance())
    }

    fun provideSubServiceRepository(
        subServiceLocalCache: SubServiceCacheStore,
        accountManager: AccountDataManager,
        flexityConfig: FlexityReaderConfigRepository,
        subServiceModelMapper: SubServiceModelMapper,
        backgroundScope: CoroutineScope
    ): SubServiceRepository {
        return SubServiceRepository(
            subServiceLocalCache, accountManager, flexityConfig, subServiceModelMapper, backgroundScope
        )
    }

    /**
     * Each call returns a new mapper, and the mapper has no fields of its own.
     */
    fun provideSubServiceMapper() = SubServiceModelMapper()
}
