package via.rider.application.usecases

import com.lokalise.sdk.LokaliseResources

/**
 * Start-up steps that need the application's own providers, for AppStartServices.
 */
class ApplicationSetupUseCase(
    private val lokaliseResourcesProvider: LokaliseResourcesProvider,
) {
    /**
     * Null when Lokalise is not configured or cannot load; callers then use bundled resources.
     */
    fun getLokaliseResources(): LokaliseResources? = lokaliseResourcesProvider.getLokaliseResources()
}
