/*
 * Login feature flag; isLoginEnabled returns true unconditionally.
 */
package via.rider.features.authentication.login.ui;

public final class LoginFeatureFlags {
    public static boolean isLoginEnabled() {
        return true;
    }
}
