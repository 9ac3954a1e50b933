package via.statemachine.analytics;

import java.util.Map;

/**
 * Supplies analytics parameters when they are read, rather than when they are registered in
 * AnalyticsContext.
 */
public interface IAnalyticsParameterHolder {
    Map<String, String> getAnalyticsParameters();
}
