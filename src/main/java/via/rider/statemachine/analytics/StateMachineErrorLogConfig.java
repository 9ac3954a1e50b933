/*
 * Supplies fixed settings for state machine error analytics: a constant event name with type
 * Other, the package name passed in at construction, and a maximum stack trace length of 1500.
 */
package via.rider.statemachine.analytics;

import via.analytics.events.EventType;
import via.statemachine.analytics.IStateMachineErrorAnalyticsLogConfig;

public class StateMachineErrorLogConfig implements IStateMachineErrorAnalyticsLogConfig {
    String appPackageName;
    public StateMachineErrorLogConfig(String packageName){
        appPackageName = packageName;
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }

    @Override
    public String getName() {
        return "android_statemachine_error";
    }

    @Override
    public String getAppPackageName() {
        return appPackageName;
    }

    @Override
    public int getMaxStackTraceLength() {
        return 1500;
    }
}
