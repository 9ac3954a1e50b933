/*
 * Supplies name, type, app package and stack trace cap for error analytics events.
 */
package via.statemachine.analytics;

import via.analytics.events.EventType;

public interface IStateMachineErrorAnalyticsLogConfig {
    String getName();

    EventType getType();

    String getAppPackageName();
    int getMaxStackTraceLength();
}
