/*
 * Reports the change-password feature as on: the check always returns true.
 */
package via.rider.features.authentication.ui;

public final class ChangePasswordFeatureFlag {
    public static boolean isChangePasswordEnabled() {
        return true;
    }
}
