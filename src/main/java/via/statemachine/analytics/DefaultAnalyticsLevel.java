package via.statemachine.analytics;

/**
 * How much analytics the state machine reports on its own. NONE, the default, reports nothing.
 */
public enum DefaultAnalyticsLevel {
    NONE
}
