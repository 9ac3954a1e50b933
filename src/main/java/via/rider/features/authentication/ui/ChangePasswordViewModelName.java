/*
 * Holds one fully qualified view model class name in a public static string.
 */
package via.rider.features.authentication.ui;

public final class ChangePasswordViewModelName {
    public static String className = "via.rider.features.authentication.ui.ChangePasswordViewModel";
}
