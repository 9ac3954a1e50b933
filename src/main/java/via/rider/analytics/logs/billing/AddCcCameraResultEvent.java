/*
 * Records the outcome of adding a card by camera as a single "result" parameter: "success" for
 * true and "fail" for false.
 */
package via.rider.analytics.logs.billing;

import via.analytics.tracker.event.BaseAnalyticsEvent;

public class AddCcCameraResultEvent extends BaseAnalyticsEvent {

    public AddCcCameraResultEvent(boolean result) {
        super(null);
        getParameters().put("result", result ? "success" : "fail");
    }

    @Override
    public String getName() {
        return "add_cc_camera_result";
    }
}
