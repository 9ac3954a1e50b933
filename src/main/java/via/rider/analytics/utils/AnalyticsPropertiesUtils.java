/*
 * Helpers that turn app state into analytics property values: the prescheduling feature flags
 * become a version label, the payment methods become a list of type ordinals as text, and the
 * current persona becomes "Personal", "Business" or "N/A". Each helper reads its state from
 * repository or profile singletons at call time, so each result follows whatever state holds at
 * that moment.
 */
package via.rider.analytics.utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.entity.person.PersonaType;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.RideScheduleRepository;
import via.rider.repository.repository.RepositoriesContainer;
import via.rider.util.ProfileUtils;
import via.statemachine.utils.ObjectUtils;

public class AnalyticsPropertiesUtils {

    public static void addPreschedulingToggle(@NotNull Map<String, String> params) {
        LocalFeatureToggleRepository featureToggleRepository = RepositoriesContainer.getInstance().getFeatureToggleRepository();
        RideScheduleRepository.getInstance();
        // Without a feature toggle repository the map is left unchanged, so the
        // "prescheduling_toggle_on" key is absent rather than null.
        if (featureToggleRepository != null) {
            boolean isPreschedulingV3Enabled = featureToggleRepository.isPreschedulingV3Enabled();
            boolean isPreschedulingV1Enabled = featureToggleRepository.allowPreschedulingRides();

            // The v1 flag decides whether prescheduling is on and the v3 flag only picks the
            // label: with both on the value is "prescheduling_rides_v3", with only v1 on it is
            // "prescheduling_rides_v1", and with v1 off it is null whatever v3 is.
            String isPreschedulingToggled = null;
            if (isPreschedulingV3Enabled && isPreschedulingV1Enabled) {
                isPreschedulingToggled = "prescheduling_rides_v3";
            } else if (!isPreschedulingV3Enabled && isPreschedulingV1Enabled) {
                isPreschedulingToggled = "prescheduling_rides_v1";
            }
            // Once the repository exists the key is always written, with a null value when v1 is
            // off.
            params.put("prescheduling_toggle_on", isPreschedulingToggled);
        }
    }
    /**
     * Returns one entry per payment method, in input order, holding the type's enum ordinal as
     * text; for example a type with ordinal 2 gives "2". A null list gives an empty list.
     */
    @NotNull
    public static List<String> getPaymentMethodTypes(@Nullable List<PaymentMethodInfo> paymentMethods) {
        List<String> result = new ArrayList<>();
        if (paymentMethods != null) {
            for (PaymentMethodInfo info : paymentMethods) {
                // String.valueOf turns a null result from resolveOrNull into the text "null", so
                // that entry is still added.
                String resolved = String.valueOf((Object) ObjectUtils.resolveOrNull(() -> info.getPaymentMethodType().ordinal()));
                result.add(resolved);
            }
        }
        return result;
    }

    /**
     * Returns "N/A" when there is no persona info; any persona type other than PERSONAL, including
     * a null type, is labelled "Business".
     */
    @NotNull
    public static String getPersonaTypeLabel() {
        PersonaInfo personaInfo = ProfileUtils.getPersonaInfo();
        if (personaInfo == null) {
            return STATUS_NA;
        }
        String personaTypeLabel = PERSONAL;
        if (personaInfo.getPersonaType() != PersonaType.PERSONAL) {
            personaTypeLabel = BUSINESS;
        }
        return personaTypeLabel;
    }

    private static final String PERSONAL = "Personal";
    private static final String BUSINESS = "Business";
    private static final String STATUS_NA = "N/A";
}
