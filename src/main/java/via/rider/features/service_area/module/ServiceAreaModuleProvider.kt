package via.rider.features.service_area.module

import via.rider.features.service_area.repo.polygons.PolygonsCacheDataSource

/**
 * Keeps the objects of the service area module that must exist once per process, such as the
 * polygon cache, which watches the account from the moment it is built.
 */
class ServiceAreaModuleProvider private constructor() {
    private var polygonsCacheDataSource: PolygonsCacheDataSource? = null

    @Synchronized
    fun polygonsCacheDataSource(create: () -> PolygonsCacheDataSource): PolygonsCacheDataSource =
        polygonsCacheDataSource ?: create().also { polygonsCacheDataSource = it }

    companion object {
        private val instance: ServiceAreaModuleProvider by lazy { ServiceAreaModuleProvider() }

        @JvmStatic
        fun createModuleProvider(): ServiceAreaModuleProvider = instance
    }
}
