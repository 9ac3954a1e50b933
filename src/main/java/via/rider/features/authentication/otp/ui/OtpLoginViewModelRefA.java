/*
 * Exposes a fully qualified view model class name as a mutable static string.
 */
package via.rider.features.authentication.otp.ui;

public final class OtpLoginViewModelRefA {
    public static String viewModelClassName = "via.rider.features.authentication.otp.ui.OtpLoginViewModel";
}
