package via.rider.features.home_search_screen.usecase

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

/**
 * Location categories (chips of POI types above the search results) are on when both the general
 * toggle and the Android toggle are on.
 */
class IsLocationCategoriesEnabledUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    fun isEnabled(): Boolean =
        readFeatureToggleUseCase { it.locationCategoriesEnabled } &&
            readFeatureToggleUseCase { it.locationCategoriesEnabledAndroid }

    fun execute(): Boolean = isEnabled()

    operator fun invoke(): Boolean = isEnabled()
}
