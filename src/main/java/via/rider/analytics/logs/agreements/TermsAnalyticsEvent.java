/*
 * Legal-agreement click event with item fixed to terms; the caller supplies only the entry point.
 */
package via.rider.analytics.logs.agreements;

import androidx.annotation.NonNull;

public class TermsAnalyticsEvent extends BaseLegalAgreementsAnalyticsEvent {

    public TermsAnalyticsEvent(@NonNull EntryPoint entryPoint) {
        super("terms", entryPoint);
    }
}
