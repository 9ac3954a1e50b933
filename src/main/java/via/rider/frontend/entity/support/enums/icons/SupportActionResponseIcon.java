/*
 * Maps the server's response-status icon names to drawables for submitted, approved and rejected
 * support actions. Jackson reads values through forValue and writes them through getIconName,
 * while getIconResId supplies the image.
 */
package via.rider.frontend.entity.support.enums.icons;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

import warwick.uni.R;

public enum SupportActionResponseIcon implements Serializable {
    CHECKMARK_SUBMITTED(R.drawable.ic_support_action_reviewing, "sc_action_response_checkmark"),
    CHECKMARK_APPROVED(R.drawable.ic_support_action_approved, "sc_action_response_checkmark_approved"),
    CHECKMARK_REJECTED(R.drawable.ic_support_action_rejected, "sc_action_response_checkmark_rejected");

    private int mIconResId;

    private String mIconName;

    SupportActionResponseIcon(@DrawableRes int resId, @NonNull String iconName) {
        this.mIconResId = resId;
        this.mIconName = iconName;
    }

    /**
     * Matches by exact, case-sensitive name. A null or unknown value, such as
     * "sc_action_response_checkmark_Approved" with a capital A, yields CHECKMARK_SUBMITTED, whose
     * drawable is the reviewing icon.
     */
    @JsonCreator
    static public SupportActionResponseIcon forValue(String iconName) {

        if (CHECKMARK_SUBMITTED.isSameIcon(iconName)) {
            return CHECKMARK_SUBMITTED;
        }
        if (CHECKMARK_APPROVED.isSameIcon(iconName)) {
            return CHECKMARK_APPROVED;
        }
        if (CHECKMARK_REJECTED.isSameIcon(iconName)) {
            return CHECKMARK_REJECTED;
        }
        return CHECKMARK_SUBMITTED;
    }

    /**
     * equals is called on the constant's own name, so a null argument simply returns false.
     */
    private boolean isSameIcon(String iconName) {
        return this.mIconName.equals(iconName);
    }

    @JsonValue
    public String getIconName() {
        return mIconName;
    }

    public int getIconResId() {
        return mIconResId;
    }
}
