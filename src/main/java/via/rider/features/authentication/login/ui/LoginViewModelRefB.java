/*
 * Exposes a fully qualified view model class name as a mutable static string.
 */
package via.rider.features.authentication.login.ui;

public final class LoginViewModelRefB {
    public static String viewModelClassName = "via.rider.features.authentication.login.ui.LoginViewModel";
}
