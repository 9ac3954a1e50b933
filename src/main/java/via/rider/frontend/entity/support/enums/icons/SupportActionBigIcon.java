/*
 * Pairs each large support-action image with the icon name the server sends. forValue turns the
 * JSON string into a constant, getIconName writes the name back, and getIconResId supplies the
 * drawable to display.
 */
package via.rider.frontend.entity.support.enums.icons;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

import warwick.uni.R;

public enum SupportActionBigIcon implements Serializable {

    ACCIDENT(R.drawable.image_sc_accident, "sc_action_accident"),
    LOST_ITEM(R.drawable.image_sc_lost_item, "sc_action_lost_item"),
    CANCEL_NO_SHOW_FEE(R.drawable.image_sc_missed_ride, "sc_action_cancel_no_show"),
    FAQ(R.drawable.image_faq, "sc_action_faq");

    private int mIconResId;

    private String mIconName;

    SupportActionBigIcon(@DrawableRes int resId, @NonNull String iconName) {
        this.mIconResId = resId;
        this.mIconName = iconName;
    }

    /**
     * Tests the constants in declaration order by exact match. A null or unrecognized name falls
     * back to ACCIDENT, so this method never returns null.
     */
    @JsonCreator
    static public SupportActionBigIcon forValue(String iconName) {

        if (ACCIDENT.isSameIcon(iconName)) {
            return ACCIDENT;
        } else if (LOST_ITEM.isSameIcon(iconName)) {
            return LOST_ITEM;
        } else if (CANCEL_NO_SHOW_FEE.isSameIcon(iconName)) {
            return CANCEL_NO_SHOW_FEE;
        } else if (FAQ.isSameIcon(iconName)) {
            return FAQ;
        }
        return ACCIDENT;
    }

    private boolean isSameIcon(String iconName) {
        return this.mIconName.equals(iconName);
    }

    @JsonValue
    public String getIconName() {
        return mIconName;
    }

    /**
     * Returns the drawable id fixed for the constant when it was built; for example, FAQ gives
     * R.drawable.image_faq.
     */
    public int getIconResId() {
        return mIconResId;
    }
}
