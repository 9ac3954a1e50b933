package via.rider.features.service_area.repo.manual_selection

import android.app.Application
import via.rider.frontend.network.LegacyNetworkingProvider

/**
 * One ManualSelectionWhitelistsRepository per process, so its response cache and flows are shared
 * by everyone that asks for it.
 */
object ManualSelectionWhitelistsRepositoryFactory {

    @Volatile
    private var instance: ManualSelectionWhitelistsRepository? = null

    @JvmStatic
    fun getInstance(application: Application): ManualSelectionWhitelistsRepository =
        instance ?: synchronized(this) {
            instance ?: ManualSelectionWhitelistsRepository(
                ManualSelectionResponseCache(application),
                LegacyNetworkingProvider.get(application),
            ).also { instance = it }
        }
}
