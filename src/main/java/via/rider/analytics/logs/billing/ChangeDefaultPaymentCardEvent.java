/*
 * Builds the user-preference event for switching the default payment card. To the card fields set
 * by the shared base class it adds the profile type, the old and new payment method ids and the
 * current default method.
 */
package via.rider.analytics.logs.billing;

import via.analytics.events.EventType;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.entity.person.PersonaType;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public class ChangeDefaultPaymentCardEvent extends PaymentCardEventBase {

    public ChangeDefaultPaymentCardEvent(String binNumber,
                                         boolean isCommuterBenefits,
                                         String displayName,
                                         String status,
                                         PersonaInfo persona,
                                         long fromPaymentId,
                                         long toPaymentId) {

        super(binNumber, isCommuterBenefits, displayName, status);
        // A null persona falls back to the profile's current persona. Only when both are null is
        // the profile recorded as "N/A", and any type other than PERSONAL counts as "Business".
        if (persona == null) {
            persona = ProfileUtils.getCurrentPersona();
        }
        String profileType = persona != null  ? (persona.getPersonaType() == PersonaType.PERSONAL ? "Personal" : "Business") : "N/A";
        getParameters().put("profile_type", profileType);
        // The value -1 marks an unknown id: a change from -1 to 42 is recorded as "N/A" and "42".
        getParameters().put("from_payment_method_id", fromPaymentId == -1 ? "N/A" : String.valueOf(fromPaymentId));
        getParameters().put("to_payment_method_id", toPaymentId == -1 ? "N/A" : String.valueOf(toPaymentId));
        String defaultPaymentMethodType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPaymentMethodType);

    }



    @Override
    public String getName() {
        return "changeDefaultPaymentCard";
    }

    @Override
    public EventType getType() {
        return EventType.UserPreference;
    }
}
