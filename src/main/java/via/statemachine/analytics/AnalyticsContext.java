/*
 * Keeps, in one lazily created shared instance, extra parameters to attach to analytics logs,
 * keyed by the analytics event class. Two maps are kept per class: plain name-to-string values,
 * and named holders whose parameters are read only at query time. getParametersForAnalyticsLog
 * merges both, and StateAnalyticsHandler passes the result into each state analytics event it
 * builds. Entries stay until removed or cleared.
 */
package via.statemachine.analytics;

import java.util.HashMap;
import java.util.List;

import via.analytics.events.AnalyticsEvent;

public class AnalyticsContext {

    private static AnalyticsContext mInstance;
    private HashMap<Class<? extends AnalyticsEvent>, HashMap<String, String>> mParametersPerAnalyticsLog;
    private HashMap<Class<? extends AnalyticsEvent>, HashMap<String, IAnalyticsParameterHolder>> mParametersHolderPerAnalyticsLog;

    private AnalyticsContext() {
        mParametersPerAnalyticsLog = new HashMap<>();
        mParametersHolderPerAnalyticsLog = new HashMap<>();
    }

    /**
     * Created on the first call; every later call returns the same instance and therefore the same
     * maps.
     */
    public static AnalyticsContext getInstance() {

        if (mInstance == null) {
            mInstance = new AnalyticsContext();
        }
        return mInstance;
    }

    public void addComplexParameterToLog(Class<? extends AnalyticsEvent> analyticsLogType, String logParamName, IAnalyticsParameterHolder holder) {

        // The per-class map is created on first add and stored back; a later add with the same
        // name replaces the earlier holder.
        HashMap<String, IAnalyticsParameterHolder> parametersHolder = mParametersHolderPerAnalyticsLog.get(analyticsLogType);

        if (parametersHolder == null) {
            parametersHolder = new HashMap<>();
        }
        parametersHolder.put(logParamName, holder);
        mParametersHolderPerAnalyticsLog.put(analyticsLogType, parametersHolder);
    }

    public void addParameterToLog(Class<? extends AnalyticsEvent> analyticsLogType, String logParamName, String param) {

        HashMap<String, String> parameters = mParametersPerAnalyticsLog.get(analyticsLogType);

        if (parameters == null) {
            parameters = new HashMap<>();
        }

        parameters.put(logParamName, param);

        mParametersPerAnalyticsLog.put(analyticsLogType, parameters);
    }

    /**
     * Merges into existing values, new ones winning on a clash; a null map changes nothing and
     * creates no entry.
     */
    public void addParametersToLog(Class<? extends AnalyticsEvent> analyticsLogType, HashMap<String, String> parameters) {

        HashMap<String, String> currentParameters = mParametersPerAnalyticsLog.get(analyticsLogType);

        if (currentParameters == null) {

            currentParameters = new HashMap<>();
        }

        if (parameters != null) {

            currentParameters.putAll(parameters);
            mParametersPerAnalyticsLog.put(analyticsLogType, currentParameters);
        }
    }

    public void clearAll() {
        mParametersPerAnalyticsLog.clear();
        mParametersHolderPerAnalyticsLog.clear();
    }

    public void clearAllForAnalyticsLog(Class<? extends AnalyticsEvent> analyticsLogType) {
        mParametersPerAnalyticsLog.remove(analyticsLogType);
        mParametersHolderPerAnalyticsLog.remove(analyticsLogType);
    }

    public <T> T getComplexParameterForAnalyticsLog(Class<? extends AnalyticsEvent> analyticsLogType, String logParamName) {

        // Returns the stored holder object itself, cast unchecked to the caller's T, or null when
        // the class or the name is missing.
        if (mParametersHolderPerAnalyticsLog.containsKey(analyticsLogType) && mParametersHolderPerAnalyticsLog.get(analyticsLogType).containsKey(logParamName)) {

            return (T) mParametersHolderPerAnalyticsLog.get(analyticsLogType).get(logParamName);
        }
        return null;
    }

    /**
     * Example: plain {a=1} plus a holder giving {a=2, b=3} yields {a=2, b=3}, because holder
     * values are put last; among several holders the HashMap iteration order decides a clash. When
     * a plain map exists it is returned itself, so holder output is written into it and stays
     * there. Null is returned when the class has neither kind of entry.
     */
    public HashMap<String, String> getParametersForAnalyticsLog(Class<? extends AnalyticsEvent> analyticsLogType) {

        HashMap<String, String> parameters = mParametersPerAnalyticsLog.get(analyticsLogType);

        if (mParametersHolderPerAnalyticsLog.containsKey(analyticsLogType)) {

            for (IAnalyticsParameterHolder parameterHolder : mParametersHolderPerAnalyticsLog.get(analyticsLogType).values()) {

                if (parameters == null) {
                    parameters = new HashMap<>();
                }
                parameters.putAll(parameterHolder.getAnalyticsParameters());
            }
        }

        return parameters;
    }

    /**
     * The name is removed from both maps, so a plain value and a holder of the same name both go.
     */
    public void removeParameter(Class<? extends AnalyticsEvent> analyticsLogType, String logParamName) {

        HashMap<String, String> parameters = mParametersPerAnalyticsLog.get(analyticsLogType);

        if (parameters != null) {
            parameters.remove(logParamName);
            mParametersPerAnalyticsLog.put(analyticsLogType, parameters);
        }

        HashMap<String, IAnalyticsParameterHolder> parametersHolder = mParametersHolderPerAnalyticsLog.get(analyticsLogType);

        if (parametersHolder != null) {

            parametersHolder.remove(logParamName);

            mParametersHolderPerAnalyticsLog.put(analyticsLogType, parametersHolder);
        }
    }

    /**
     * Same as removeParameter for each listed name; a null list throws only if the class has an
     * entry in either map.
     */
    public void removeParameters(Class<? extends AnalyticsEvent> analyticsLogType, List<String> logParamNames) {

        HashMap<String, String> parameters = mParametersPerAnalyticsLog.get(analyticsLogType);

        if (parameters != null) {

            for (String logParamName : logParamNames) {

                parameters.remove(logParamName);
            }
            mParametersPerAnalyticsLog.put(analyticsLogType, parameters);
        }


        HashMap<String, IAnalyticsParameterHolder> parametersHolder = mParametersHolderPerAnalyticsLog.get(analyticsLogType);

        if (parametersHolder != null) {

            for (String logParamName : logParamNames) {


                parametersHolder.remove(logParamName);
            }


            mParametersHolderPerAnalyticsLog.put(analyticsLogType, parametersHolder);
        }
    }
}
