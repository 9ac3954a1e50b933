/*
 * Holds the same class name string as ChangePasswordViewModelName, in its own field.
 */
package via.rider.features.authentication.ui;

public final class ChangePasswordViewModelTag {
    public static String className = "via.rider.features.authentication.ui.ChangePasswordViewModel";
}
