/*
 * Builds an AnalyticsManager from four analytics providers. When a user identifier exists, they
 * share one identity made of the customer id and the profile email. It then launches two
 * coroutines in the injected scope. One switches the manager's active state from the account data
 * flow, and the other switches its enabled state from whether rider configuration lists any
 * consent types. User attributes are applied after both collectors are launched. The manager and
 * its providers log through one shared adapter over ViaLogger.
 */
package via.rider.analytics.usecase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsManager
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.profile
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalRiderConfigurationRepository
import via.sdk.consentmanager.ConsentManager

class InitAnalyticsManagerUseCase(
    private val context: Context,
    private val consentManager: ConsentManager,
    private val accountManager: AccountDataManager,
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
    private val getAnalyticsUserIdentifierUseCase: AnalyticsUserIdentifierProvider,
    private val applyAnalyticsUserAttributesUseCase: ApplyAnalyticsUserAttributesUseCase,
    private val initMixpanel: IdentifiedProviderCreator,
    private val initBraze: SimpleProviderCreator,
    private val initAppsflyer: IdentifiedProviderCreator,
    private val initSentry: IdentifiedProviderCreator,
    private val scope: CoroutineScope,
) {

    fun createAnalyticsManager(): AnalyticsManager {
        val userIdentifier = getAnalyticsUserIdentifierUseCase.createUserIdentifier()
        // Stays null when no user identifier is created, so the identified providers are then
        // built without identity; the email may be null on its own if no profile or contact is
        // loaded.
        val identityParams = userIdentifier?.let {
            AnalyticsIdentityParams(
                it.customerId,
                accountManager.profile?.contact?.email
            )
        }
        val providers = listOf(
            initMixpanel.create(identityParams, logger),
            initBraze.create(logger),
            initAppsflyer.create(identityParams, logger),
            initSentry.create(identityParams, logger)
        )
        val analyticsManager = AnalyticsManager(
            context,
            consentManager,
            scope,
            logger,
            providers
        )
        // These calls only launch collectors, so the manager is returned before either flag has
        // necessarily been applied.
        activateAnalyticsWhenReady(analyticsManager)
        activateAnalyticsConsentWhenReady(analyticsManager)
        applyAnalyticsUserAttributesUseCase.applyAllAttributes(analyticsManager)
        return analyticsManager
    }

    private fun activateAnalyticsWhenReady(analyticsManager: AnalyticsManager) {
        scope.launch {
            // Collects until the scope is cancelled; because the flow is distinct, setActive runs
            // only when the value changes.
            isAnalyticsEventsAllowedFlow().collect { isActive ->
                logger.info("Activate Analytics: $isActive")
                analyticsManager.setActive(isActive)
            }
        }
    }

    private fun activateAnalyticsConsentWhenReady(analyticsManager: AnalyticsManager) {
        scope.launch {
            shouldActivateConsent().collect { shouldActivateConsent ->
                logger.info("Activate Analytics Consent: $shouldActivateConsent")
                analyticsManager.setEnabled(shouldActivateConsent)
            }
        }
    }

    // Allowed when there is no account data or it is no longer the initial cached value
    private fun isAnalyticsEventsAllowedFlow(): Flow<Boolean> {
        // For example, a first emission carrying cached account data maps to false, a later
        // refreshed emission maps to true, and a following duplicate true is dropped.
        return accountManager.getDataFlow().map { it.value == null || !it.isInitialCachedData }.distinctUntilChanged()
    }

    private fun shouldActivateConsent(): Flow<Boolean> {
        return localRiderConfigurationRepository.riderConfigurationConsentTypeFlow.map {
            // A null configuration or a null list counts as empty, which keeps consent disabled.
            val types = it?.riderConfigurationConsentType ?: emptyList()
            types.isNotEmpty()
        }.distinctUntilChanged()
    }

    /**
     * Forwards each AnalyticsLogger call unchanged, nullable message and throwable included, to
     * ViaLogger.
     */
    private class LoggerAdapter(private val logger: ViaLogger) : AnalyticsLogger {
        override fun verbose(msg: String?) {
            logger.verbose(msg)
        }

        override fun warning(msg: String?, throwable: Throwable?) {
            logger.warning(msg, throwable)
        }

        override fun debug(msg: String?) {
            logger.debug(msg)
        }

        override fun error(msg: String?, throwable: Throwable?) {
            logger.error(msg, throwable)
        }

        override fun info(msg: String?) {
            logger.info(msg)
        }
    }

    companion object {
        /**
         * A single adapter, tagged with the AnalyticsLogger class, is shared by every instance and
         * every provider created here.
         */
        private val logger = LoggerAdapter(ViaLogger.getLogger(AnalyticsLogger::class.java))
    }
}
