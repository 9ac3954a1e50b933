/*
 * Maps the server's trip-support action names to a pair of drawables per action, an icon and a
 * logo icon. Jackson calls forValue to turn a JSON string into a constant by comparing it with
 * each constant's server name in turn. Callers then read the two drawables through the getters.
 */
package via.rider.frontend.entity.support.enums.icons.trip;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;

import warwick.uni.R;

public enum TripSupportActionIcon {

    CallDriver(R.drawable.ic_trip_support_action_call, R.drawable.ic_phone, "ts_action_call_driver"),
    Chat(R.drawable.ic_trip_support_action_chat, R.drawable.ic_contact, "ts_action_chat"),
    FAQ(R.drawable.ic_trip_support_action_faq, R.drawable.ic_faq, "ts_action_faq"),
    Web(R.drawable.ic_trip_support_action_mail, R.drawable.ic_email_us, "ts_native_web"),
    /**
     * FAQ and HelpCenter share the same icon drawable and differ only in their logo and server
     * name.
     */
    HelpCenter(R.drawable.ic_trip_support_action_faq, R.drawable.ic_help_center, "ts_action_help_center");

    @DrawableRes
    private int mIconResId;

    private final int mLogoIconResId;

    private String mServerName;

    TripSupportActionIcon(@DrawableRes int iconResId, @DrawableRes int logoIconResId, @NonNull String serverName) {
        mIconResId = iconResId;
        mLogoIconResId = logoIconResId;
        mServerName = serverName;
    }

    /**
     * Any string that matches none of the five server names, null included, yields HelpCenter, so
     * an unknown action never fails deserialization.
     */
    @JsonCreator
    public static TripSupportActionIcon forValue(String value) {
        if (CallDriver.isSameIcon(value)) {
            return CallDriver;
        } else if (Chat.isSameIcon(value)) {
            return Chat;
        } else if (FAQ.isSameIcon(value)) {
            return FAQ;
        } else if (Web.isSameIcon(value)) {
            return Web;
        } else return HelpCenter.isSameIcon(value) ? HelpCenter : HelpCenter;
    }

    /**
     * The comparison starts from the constant's own non-null server name, so a null argument
     * returns false instead of throwing.
     */
    private boolean isSameIcon(String icon) {
        return mServerName.equals(icon);
    }

    @DrawableRes
    public int getIconResId() {
        return mIconResId;
    }

    @DrawableRes
    public int getLogoIconResId() {
        return mLogoIconResId;
    }
}
