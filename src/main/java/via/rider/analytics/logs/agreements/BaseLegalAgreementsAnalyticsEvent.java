/*
 * Shared base for the terms and policy click events. Subclasses pass an item string and an entry
 * point, which become the item and source parameters. Every subclass reports the same name and
 * Navigation type, so only item tells them apart.
 */
package via.rider.analytics.logs.agreements;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public abstract class BaseLegalAgreementsAnalyticsEvent extends BaseAnalyticsEvent {

    public enum EntryPoint {
        SignUp("sign_up"),
        SupportCenter("support_center");

        private final String value;

        EntryPoint(String val) {
            value = val;
        }

        /**
         * Package-private, so the reported string stays hidden outside this package while the base
         * constructor can still read it.
         */
        static String sourceValue(EntryPoint entryPoint) { return entryPoint.value;}
    }

    BaseLegalAgreementsAnalyticsEvent(@NonNull String item, @NonNull EntryPoint entryPoint) {
        super(null);

        getParameters().put("item", item);
        getParameters().put("source", EntryPoint.sourceValue(entryPoint));
    }

    @Override
    public String getName() {
        return "terms_of_use_policy_click";
    }

    @Override
    public EventType getType() {
        return EventType.Navigation;
    }

}
