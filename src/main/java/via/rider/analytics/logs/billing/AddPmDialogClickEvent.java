/*
 * Builds an event of type Other for a click in the add-payment-method dialog. It stores the dialog
 * type, source, access screen, payment method type, the action taken and its result.
 */
package via.rider.analytics.logs.billing;

import androidx.annotation.NonNull;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class AddPmDialogClickEvent extends BaseAnalyticsEvent {


    public AddPmDialogClickEvent(@NonNull String type, @NonNull String source, @NonNull String accessFromScreen, String pmType, String action, String result) {
        super(null);

        final HashMap<String, String> parameters = getParameters();

        parameters.put("type", type);
        parameters.put("source", source);
        parameters.put("access_from_screen", accessFromScreen);
        // These last three values carry no @NonNull annotation and are stored as given, null
        // included.
        parameters.put("pm_type", pmType);
        parameters.put("action",action);
        parameters.put("result",result);
    }


    @Override
    public String getName() {
        return "add_pm_dialog_click";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
