/*
 * Gathers account, sub-service, feature-toggle, proposal, consent, notification and payment state
 * at call time and sends it as one MapActivityBrowseEvent through trackEvent. The suspend report
 * call first waits for account data, so it does not return until the account flow yields a
 * non-null value. The isInZone and polygonStyles lambdas are invoked once each, while the event is
 * being built.
 */
package via.rider.features.common.use_case

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.mapNotNull
import via.rider.account.data_manager.AccountDataManager
import via.rider.analytics.logs.trip.MapActivityBrowseEvent
import via.rider.analytics.trackEvent
import via.rider.analytics.utils.AnalyticsPropertiesUtils
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.notifications.NotificationsRepository
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.frontend.entity.location.PolygonStyle
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.RiderConsentStatusRepository
import via.rider.util.ProfileUtils

/**
 * Reports a MapActivityBrowseEvent by combining data from multiple repositories.
 */
class ReportMapActivityBrowseEventUseCase(
  private val accountManager: AccountDataManager,
  private val subServiceRepository: SubServiceRepository,
  private val localFeatureToggleRepository: LocalFeatureToggleRepository,
  private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
  private val consentStatusRepository: RiderConsentStatusRepository,
  private val notificationsManager: NotificationsRepository,
  private val flexityReaderConfigRepository: FlexityReaderConfigRepository
) {
  /**
   * Fetches all required data and reports a MapActivityBrowseEvent.
   *
   * @param source The source of the event (e.g., "service_picker")
   * @param isInZone Whether the user is currently in a service zone
   * @param polygonStyles Current list of polygon styles for the map
   */
  suspend fun report(
    source: String,
    isInZone: () -> Boolean,
    polygonStyles: () -> List<PolygonStyle>
  ) {
    // Suspends until the account flow emits an entry with a non-null value, and take(1) then stops
    // collection; if the flow completes without one, first() throws NoSuchElementException.
    val response = accountManager.getDataFlow().mapNotNull { it.value }.take(1).first()
    val selectedSubServiceId = subServiceRepository.getSelectedSubServiceId()
    // A missing config, settings or service list, or no id match, yields null, which leaves
    // currentSubServiceName null in the event.
    val selectedSubService = flexityReaderConfigRepository.getFlexityReaderConfig()
      ?.flexityReaderSettings
      ?.services
      ?.firstOrNull { service ->
        service.id == selectedSubServiceId
      }
    // When source data is absent, activeServiceCount falls back to 0 and the payment type falls
    // back to an empty string; for example, three polygon styles give a polylineStylesCount of 3.
    trackEvent(
      MapActivityBrowseEvent(
        isGoogleProxyEnabled = localFeatureToggleRepository.isGoogleProxyEnabled,
        activeServiceCount = response.activeSubServices?.size ?: 0,
        currentSubServiceName = selectedSubService?.name,
        passengerChipText = proposalFlowHelperRepository.getPassengersText(),
        scheduleChipText = proposalFlowHelperRepository.getSelectedTimeslotMethod(),
        isAnalyticsTrackingEnabled = consentStatusRepository.isAnalyticsTrackingEnabled(),
        isMarketingTrackingEnabled = consentStatusRepository.isMarketingTrackingEnabled(),
        isInServiceZone = isInZone(),
        defaultPaymentMethodType = ProfileUtils.getPaymentMethodDetails()?.paymentMethod?.serverName ?: "",
        profileType = AnalyticsPropertiesUtils.getPersonaTypeLabel(),
        polylineStylesCount = polygonStyles().count(),
        areNotificationsEnabled = notificationsManager.isNotificationsEnabled(),
        source = source
      )
    )
  }
}
