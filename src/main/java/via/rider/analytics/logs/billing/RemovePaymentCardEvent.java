/*
 * Builds the user-preference event for removing a payment card. It adds the card's type, its
 * config id and the profile's default method to the base card fields.
 */
package via.rider.analytics.logs.billing;

import via.analytics.events.EventType;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public class RemovePaymentCardEvent extends PaymentCardEventBase {

    public RemovePaymentCardEvent(String binNumber, boolean isCommuterBenefits, String displayName, String type, String configId) {
        // Status is passed as null here; setStatus later overwrites it with "success" or "fail".
        super(binNumber, isCommuterBenefits, displayName, null);
        getParameters().put("pm_type", type);
        getParameters().put("default_pm_type", ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null"));
        getParameters().put("payment_method_config_id", configId);
    }

    @Override
    public String getName() {
        return "removePaymentCard";
    }

    @Override
    public EventType getType() {
        return EventType.UserPreference;
    }

    public void setStatus(boolean success) {
        getParameters().put("status", success ? "success" : "fail");
    }
}
