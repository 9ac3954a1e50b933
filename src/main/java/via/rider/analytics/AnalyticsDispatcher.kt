package via.rider.analytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide analytics dispatcher that the repository entry point exposes. No caller reads a
 * member of it, so it carries none; events are sent through [AnalyticsTracker].
 */
@Singleton
class AnalyticsDispatcher @Inject constructor()
