package via.rider.features.user_engagement.analytics

/**
 * The engagement timer state as the analytics events name it; the same object as
 * [AnalyticsSessionState] (see AppModule.provideUserEngagementAnalytics).
 */
typealias UserEngagementAnalytics = AnalyticsSessionState
