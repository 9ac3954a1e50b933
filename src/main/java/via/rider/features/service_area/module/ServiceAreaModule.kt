package via.rider.features.service_area.module

import android.content.SharedPreferences
import com.google.gson.Gson
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.polygons.PolygonContainmentChecker
import via.rider.features.service_area.repo.polygons.PolygonsCacheDataSource
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate
import via.rider.features.subservices.repository.SubServiceRepository

/**
 * Provides the objects of the service area feature. Built by AppStartServices after the
 * ServiceAreaRepository it takes.
 */
class ServiceAreaModule(
    val polygonsUpdateDelegate: PolygonsUpdateDelegate,
    private val serviceAreaModuleProvider: ServiceAreaModuleProvider,
    val polygonsFeature: PolygonContainmentChecker,
    val serviceAreaRepository: ServiceAreaRepository,
) {

    init {
        ServiceAreaModule2.setServiceAreaModule(this)
    }

    /** The same cache is returned on every call; the arguments of later calls are not used. */
    fun providePolygonsCacheDataSource(
        sharedPreferences: SharedPreferences,
        gson: Gson,
        subServiceRepository: SubServiceRepository,
        accountDataManager: AccountDataManager,
    ): PolygonsCacheDataSource = serviceAreaModuleProvider.polygonsCacheDataSource {
        PolygonsCacheDataSource(sharedPreferences, gson, subServiceRepository, accountDataManager)
    }
}
