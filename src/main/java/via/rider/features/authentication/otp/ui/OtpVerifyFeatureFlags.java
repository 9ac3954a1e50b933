/*
 * OTP verification feature flag; isOtpVerifyEnabled returns true unconditionally.
 */
package via.rider.features.authentication.otp.ui;

public final class OtpVerifyFeatureFlags {
    public static boolean isOtpVerifyEnabled() {
        return true;
    }
}
