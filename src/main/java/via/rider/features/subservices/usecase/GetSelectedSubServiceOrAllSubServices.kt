/*
 * Returns the ids from the first of four sources that yields any, checking them in a fixed order.
 * invoke and getSelectedSubServices both delegate to getSubServices, so all three return the same
 * list.
 */
package via.rider.features.subservices.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.features.debug.settings.repository.DevSettingsRepository
import via.rider.features.debug.settings.repository.PreferenceKey
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.repository.LocalRiderConfigurationRepository

/**
 * The sub-service ids that requests carry: a developer override first, then the rider's selected
 * sub-service, else every active sub-service of the account, else the default sub-service.
 */
class GetSelectedSubServiceOrAllSubServices(
    private val defaultSubServiceName: String,
    private val accountManager: AccountDataManager,
    private val configurationRepository: LocalRiderConfigurationRepository,
    private val subServiceRepository: SubServiceRepository,
    private val devSettingsRepository: DevSettingsRepository,
) {

    operator fun invoke(): List<String> = getSubServices()

    fun getSelectedSubServices(): List<String> = getSubServices()

    fun getSubServices(): List<String> {
        // A blank override counts as unset, so clearing the preference falls through to the
        // rider's selected sub-service.
        devSettingsRepository.getString(PreferenceKey.pref_sub_service.name)
            ?.takeIf { it.isNotBlank() }
            ?.let { return listOf(it) }
        subServiceRepository.getSelectedSubServiceId()?.let { return listOf(it) }
        // Active sub-services with a null type are dropped. With no account data the list is
        // empty, and the check falls through to the default.
        val all = accountManager.getData().value?.activeSubServices?.mapNotNull { it.type }.orEmpty()
        if (all.isNotEmpty()) return all
        // A blank default gives an empty list rather than a list holding a blank id.
        return if (defaultSubServiceName.isNotBlank()) listOf(defaultSubServiceName) else emptyList()
    }
}
