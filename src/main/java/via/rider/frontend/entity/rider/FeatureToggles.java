/*
 * Carries two switches for the rider: whether kiosk booking is allowed and whether 3ds should be
 * performed. Both are primitive booleans set by the Jackson creator from allow_kiosk_booking and
 * should_perform_3ds; with Jackson's default settings, a key missing from the JSON becomes false.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FeatureToggles {
    private final boolean mPerform3ds;
    /**
     * Not final, but with no setter it changes only through the constructor.
     */
    private boolean allowKioskBooking;

    @JsonCreator
    public FeatureToggles(@JsonProperty("allow_kiosk_booking") boolean allowKioskBooking, @JsonProperty("should_perform_3ds")boolean shouldPerform) {
        this.allowKioskBooking = allowKioskBooking;
        this.mPerform3ds = shouldPerform;
    }

    @JsonProperty("allow_kiosk_booking")
    public boolean allowKioskBooking() {
        return allowKioskBooking;
    }

    @JsonProperty("should_perform_3ds")
    public boolean shouldPerform3ds() {
        return mPerform3ds;
    }
}
