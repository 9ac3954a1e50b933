/*
 * Declares a single sink that receives analytics events for tracking.
 */
package via.statemachine.interfaces;

import via.analytics.events.AnalyticsEvent;

public interface IAnalyticsTracker {
    void trackAnalyticsLog(AnalyticsEvent analyticsEvent);
}
