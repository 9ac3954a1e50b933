/*
 * Builds a parameterless event named scan_credit_card_click for a tap on the scan-card action.
 */
package via.rider.analytics.logs.billing;

import via.analytics.tracker.event.BaseAnalyticsEvent;

public class ScanCreditCardClickEvent extends BaseAnalyticsEvent {

    public ScanCreditCardClickEvent() {
        super(null);
    }

    @Override
    public String getName() {
        return "scan_credit_card_click";
    }
}
