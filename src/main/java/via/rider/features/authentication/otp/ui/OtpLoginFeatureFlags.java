/*
 * OTP login feature flag; isOtpLoginEnabled returns true unconditionally.
 */
package via.rider.features.authentication.otp.ui;

public final class OtpLoginFeatureFlags {
    public static boolean isOtpLoginEnabled() {
        return true;
    }
}
