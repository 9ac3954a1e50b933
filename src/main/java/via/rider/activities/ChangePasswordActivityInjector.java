package via.rider.activities;

/**
 * Activity-component slot of the change-password screen: sets its injected fields once its
 * context is available.
 */
public interface ChangePasswordActivityInjector {
    void injectChangePasswordActivity(ChangePasswordActivity activity);
}
