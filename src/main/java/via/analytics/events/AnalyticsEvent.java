package via.analytics.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for analytics events.
 */
public abstract class AnalyticsEvent {

    /**
     * Hashmap of parameter key-value pairs of the event.
     */
    HashMap<String, String> mParameters = new HashMap<>();

    /**
     * Name of the event.
     *
     * @return name of the event.
     */
    public abstract String getName();


    /**
     * The type of this event.
     *
     * @return type of the event.
     */
    public abstract EventType getType();

    /**
     * Adds a parameter to the event.
     *
     * @param key key of the parameter
     * @param value value of the parameter
     */
    public void addParameter(String key, String value) {
        // An existing key is overwritten, and HashMap accepts null keys and values.
        mParameters.put(key, value);
    }

    /**
     * Adds multiple parameters to the event; a null map is ignored.
     *
     * @param parameters hashmap of parameters to add to the event
     */
    protected void addParameters(Map<String, String> parameters) {
        if ( parameters != null ) {
            // Keys already present are overwritten by the incoming values.
            mParameters.putAll(parameters);
        }
    }

    /**
     * Retrieves the map of parameters of the event.
     *
     * @return hashmap of parameters
     */
    public HashMap<String, String> getParameters() {
        // This is the event's own map, not a copy, so caller changes alter the event.
        return mParameters;
    }
}
