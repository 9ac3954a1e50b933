package via.rider.model;

/**
 * How the rider signed in, as login events report it.
 */
public enum LoginTypeForAnalytics {
    EMAIL_PASSWORD("email_password"),
    PHONE_OTP("otp"),
    SSO("sso"),
    SIGNUP("signup");

    private final String value;

    LoginTypeForAnalytics(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
