/*
 * Builds an event of type Other each time the add-payment-method dialog is shown. It uses the same
 * type, source, access screen and method type keys as the matching click event, but has no action
 * or result.
 */
package via.rider.analytics.logs.billing;

import androidx.annotation.NonNull;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class AddPmDialogImpressionEvent extends BaseAnalyticsEvent {


    public AddPmDialogImpressionEvent(@NonNull String type, @NonNull String source, @NonNull String accessFromScreen, String pmType) {
        super(null);

        final HashMap<String, String> parameters = getParameters();

        parameters.put("type", type);
        parameters.put("source", source);
        parameters.put("access_from_screen", accessFromScreen);
        parameters.put("pm_type", pmType);
    }


    @Override
    public String getName() {
        return "add_pm_dialog_impression";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
