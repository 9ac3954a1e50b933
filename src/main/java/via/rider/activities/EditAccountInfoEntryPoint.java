package via.rider.activities;

/**
 * Activity-component slot of the edit-account-info screen: fills its injected fields (see
 * EditAccountInfoActivityInjector).
 */
public interface EditAccountInfoEntryPoint {
    void injectEditAccountInfoActivity(EditAccountInfoActivity activity);
}
