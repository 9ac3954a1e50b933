/*
 * Queues analytics calls (events, user attributes, login and logout) in an unbounded channel and
 * forwards them to the providers built by the factories. A coroutine started at construction
 * combines the factories' provider flows. For the latest provider list, it drains the channel only
 * while the active flag is true. Events are checked against consent and then against each
 * provider's rules before dispatch. Requests sent while inactive wait in the channel. Session
 * attributes are changed on the tracker before each matching request is queued.
 */
package via.analytics.tracker.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.usecases.IsAuthorizedInstallerUseCase
import via.analytics.tracker.usecases.ProviderAllowedUseCase
import via.analytics.tracker.usecases.VerifyConsentForEventUseCase
import via.sdk.consentmanager.ConsentManager

/**
 * Orchestrates event tracking, user identification, and provider routing.
 * Filters requests via consent and provider-specific rules, tracks session attributes, and activates providers only if authorized.
 *
 * @param context Android context.
 * @param consentManager Consent management service.
 * @param scope Coroutine scope for concurrency.
 * @param logger Logger for diagnostics.
 * @param providerFactories Factories for building analytics providers.
 */
class AnalyticsManager(
  private val context: Context,
  private val consentManager: ConsentManager,
  private val scope: CoroutineScope,
  private val logger: AnalyticsLogger,
  private val providerFactories: List<AnalyticsProviderFactory>,
) {
  /**
   * When false, isRequestAllowed lets every event through without asking the consent filter.
   */
  private var enabled: Boolean = false
  private var userId: String = ""

  private val sessionTracker = AnalyticsTracker(context, scope)

  private val consentFilter = VerifyConsentForEventUseCase(consentManager, logger)
  private val eventFilter = ProviderAllowedUseCase()
  private val installerAuthorizer = IsAuthorizedInstallerUseCase(logger)

  private val activeState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * UNLIMITED capacity means send never suspends, and requests queue here until the active flag
   * lets them be received.
   */
  private val requestChannel = Channel<AnalyticsRequest>(Channel.UNLIMITED)

  init {
    sendAnalyticsWhenReady()
  }

  /**
   * flatMapLatest cancels channel collection when setActive(false) is called, so later requests
   * stay buffered until the flag is true again.
   */
  private fun allowedRequests(): Flow<AnalyticsRequest> =
    activeState
      .flatMapLatest {
        if (it) {
          requestChannel.receiveAsFlow()
        } else emptyFlow()
      }
      .filter(::isRequestAllowed)

  /**
   * Only events get a per-provider check; attribute, login and logout requests reach every
   * provider in the list.
   */
  private fun dispatchToProvider(provider: AnalyticsProvider, request: AnalyticsRequest) {
    when (request) {
      is AnalyticsRequest.EventRequest -> {
        if (eventFilter.isProviderAllowed(request.event, provider)) {
          provider.trackEvent(request.event)
        }
      }

      is AnalyticsRequest.UserAttributeRequest -> {
        provider.setUserAttributes(request.userAttributes)
      }

      is AnalyticsRequest.LoginAnalyticsRequest -> {
        provider.login(request.identifyParams)
      }

      AnalyticsRequest.LogoutAnalyticsRequest -> {
        provider.logout()
      }
    }
  }

  /**
   * Each new provider list restarts the request stream with that list. With an empty list,
   * requests are still drained and logged but reach no provider.
   */
  private fun sendAnalyticsWhenReady() {
    scope.launch {
      getAllowedProviders()
        .flatMapLatest { providers ->
          allowedRequests()
            .onEach { request ->
              logger.info("handle analytics: $request")
              providers.forEach { provider ->
                dispatchToProvider(provider, request)
              }
            }
        }
        .collect()
    }
  }

  private fun isRequestAllowed(request: AnalyticsRequest): Boolean {
    return when (request) {
      is AnalyticsRequest.EventRequest -> {
        // With enabled false this is true whatever the consent state; with enabled true, the
        // consent filter alone decides.
        !enabled || consentFilter(request.event)
      }

      else -> {
        true
      }
    }
  }

  /**
   * combine emits only after every factory flow has emitted once, and it drops null providers. An
   * unauthorized installer yields one empty list.
   */
  fun getAllowedProviders(): Flow<List<AnalyticsProvider>> =
    if (installerAuthorizer.isAuthorizedInstaller(context)) {
      combine(
        providerFactories.map { it.create() }
      ) { it.filterNotNull() }
    } else flowOf(emptyList<AnalyticsProvider>())

  fun applyUserAttributes(userAttributes: Map<String, Any>) {
    scope.launch {
      sessionTracker.addSessionAttributes(userAttributes)
      requestChannel.send(
        AnalyticsRequest.UserAttributeRequest(
          userAttributes = userAttributes
        )
      )
    }
  }

  fun getSessionId(): String = sessionTracker.sessionId

  fun getUserId(): String = userId

  fun login(loginParams: AnalyticsIdentityParams) {
    // userId changes at once, before the login request is delivered, so getUserId reflects it
    // immediately.
    userId = loginParams.userIdentifier
    scope.launch {
      requestChannel.send(AnalyticsRequest.LoginAnalyticsRequest(loginParams))
    }
  }

  fun logout() {
    userId = ""
    scope.launch {
      // Clearing happens before the logout request is queued within the same coroutine.
      sessionTracker.clearSessionAttributes()
      requestChannel.send(AnalyticsRequest.LogoutAnalyticsRequest)
    }
  }

  fun setActive(isActive: Boolean) {
    activeState.value = isActive
  }

  fun setEnabled(isActive: Boolean) {
    enabled = isActive
  }

  fun setSuperAttributes(superAttributes: Map<String, String>) {
    sessionTracker.addGlobalAttributes(superAttributes)
  }

  /**
   * Each call launches its own coroutine, so the order of requests across calls depends on the
   * scope's dispatcher.
   */
  fun track(event: AnalyticsEvent) {
    scope.launch {
      // Enrichment completes before the event is queued, so providers receive the enriched event.
      sessionTracker.enrichEvent(event)
      requestChannel.send(AnalyticsRequest.EventRequest(event))
    }
  }

  /**
   * Internal sealed type representing user/event analytics operation.
   */
  private sealed interface AnalyticsRequest {
    data class UserAttributeRequest(val userAttributes: Map<String, Any>) : AnalyticsRequest

    data class EventRequest(val event: AnalyticsEvent) : AnalyticsRequest {
      override fun toString(): String {
        // This text is what the dispatch loop's log line prints for events.
        return "Event: ${event.name} ${event.parameters})"
      }
    }

    data class LoginAnalyticsRequest(val identifyParams: AnalyticsIdentityParams) : AnalyticsRequest

    data object LogoutAnalyticsRequest : AnalyticsRequest
  }
}
