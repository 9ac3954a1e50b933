package via.rider.activities;

/**
 * Payment methods screen opened from the account, billing and ride flows (ProfileUtils.openPaymentMethods)
 * and from AddProfileActivity for a new self-business profile.
 */
public class ChangePaymentMethodActivity extends BasePaymentMethodsActivity {
    public static final String PROFILE_ANNOUNCEMENT_EXTRA = "via.rider.activities.ChangePaymentMethodActivity.PROFILE_ANNOUNCEMENT_EXTRA";
    public static final String PROFILE_NEW_PERSONA_ID_EXTRA = "via.rider.activities.ChangePaymentMethodActivity.PROFILE_NEW_PERSONA_ID_EXTRA";
    public static final String PROFILE_EMAIL_EXTRA = "via.rider.activities.ChangePaymentMethodActivity.PROFILE_EMAIL_EXTRA";
}
