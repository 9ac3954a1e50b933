package via.rider.analytics.enums;

/**
 * What brought the rider to the welcome screen, as reported in its impression event.
 */
public enum WelcomeScreenEntryPoint {
    AppLaunch("app_launch"),
    Logout("logout"),
    SessionExpired("session_expired"),
    DeleteAccount("delete_account"),
    Back("back");

    private final String value;

    WelcomeScreenEntryPoint(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
