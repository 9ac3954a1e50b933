/*
 * Legal-agreement click event with item fixed to policy; the caller supplies only the entry point.
 */
package via.rider.analytics.logs.agreements;

import androidx.annotation.NonNull;

public class PolicyAnalyticsEvent extends BaseLegalAgreementsAnalyticsEvent {

    public PolicyAnalyticsEvent(@NonNull EntryPoint entryPoint) {
        super("policy", entryPoint);
    }
}
