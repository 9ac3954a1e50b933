/*
 * Logs a "wav_toggle" UserPreference event with two yes/no flags: whether WAV is on and whether
 * the walk-between-legs toggle is on.
 */
package via.rider.analytics.logs.wav;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class WavToggleAnalyticsEvent extends BaseAnalyticsEvent {
    public WavToggleAnalyticsEvent(boolean isWav, boolean isWalkBetweenLegsToggled) {
        super(null);
        HashMap<String, String> parameters = getParameters();

        // Flags are reported as "Yes" or "No" rather than "true" or "false", so isWav set to true
        // is sent as "Yes".
        String isWavValue = isWav ? PARAM_VALUE_YES : PARAM_VALUE_NO;
        parameters.put(PARAM_NAME_IS_WAV, isWavValue);

        String isWalkBetweenLegsToggledValue = isWalkBetweenLegsToggled ? PARAM_VALUE_YES : PARAM_VALUE_NO;
        // The walk-between-legs flag is stored under the "is_promo" key.
        parameters.put(PARAM_NAME_IS_WALK_BETWEEN_LEGS_PROMO, isWalkBetweenLegsToggledValue);
    }

    @Override
    public String getName() {
        return EVENT_NAME;
    }

    @Override
    public EventType getType() {
        return EventType.UserPreference;
    }

    private static final String EVENT_NAME = "wav_toggle";
    private static final String PARAM_NAME_IS_WAV = "is_wav";
    private static final String PARAM_NAME_IS_WALK_BETWEEN_LEGS_PROMO = "is_promo";
    private static final String PARAM_VALUE_YES = "Yes";
    private static final String PARAM_VALUE_NO = "No";
}
