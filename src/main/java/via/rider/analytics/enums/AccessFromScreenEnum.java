/*
 * Lists the screens an analytics event can be attributed to, each paired with the fixed string
 * that getValue returns. The strings mix casings and spellings, so a constant's name cannot stand
 * in for its reported value.
 */
package via.rider.analytics.enums;

import androidx.annotation.NonNull;

public enum AccessFromScreenEnum {

    NotAvailable("N/A"),

    SignUp("SignUpPaymentMethods"),

    WaitForRide("Wait_for_ride"),

    ViaPass("ViaPass"),

    ViaPassActive("viapass_active"),

    ViaPassList("viapass_list"),

    ViaPassItem("viapass_item"),

    InRide("In_ride"),

    Proposal("proposal"),

    Billing("Billing"),

    SetPickup("Set_PU"),

    SetDropoff("Set_DO"),

    Account("Account"),

    RideCredit("Ride_Credit"),

    WelcomeScreen("welcome_screen"),

    SmsVerification("sms_verification"),

    PhoneNumberScreen("phone_number_screen"),

    SignUpInfo("sign_up_info"),

    Login("login_screen"),

    Map("map"),

    SchedulePicker("scheduled_picker"),

    MyNextJourneys("my_next_journeys"),

    SupportCenter("support_center"),

    Booking("booking"),

    HomeScreen("home_screen"),

    BookRide("book_ride"),

    SideMenu("side_menu"),

    OtherTicket("other_ticket"),

    FreeRides("free_rides"),

    Share("share"),

    ScanTicket("scan_ticket"),

    Tickets("tickets"),

    WFR("wfr");

    /**
     * Set once in the constructor and never changed; callers such as the phone-number impression
     * event put it straight into access_from_screen.
     */
    private final String value;

    AccessFromScreenEnum(@NonNull String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
