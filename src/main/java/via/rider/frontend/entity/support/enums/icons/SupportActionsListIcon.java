/*
 * Maps the icon names the server sends for support list rows to drawable resources. Jackson
 * deserializes through forValue and serializes through getIconName, and getIconResId gives the
 * image for a row. DEFAULT holds the generic icon and also serves as the fallback for unrecognized
 * names.
 */
package via.rider.frontend.entity.support.enums.icons;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

import warwick.uni.R;

public enum  SupportActionsListIcon implements Serializable {
    LOST_ITEM(R.drawable.ic_support_list_lost_item, "sc_spyglass"),
    CANCEL_NO_SHOW_FEE(R.drawable.ic_support_list_cancel_no_show_fee, "sc_cancel"),
    ACCIDENT(R.drawable.ic_support_list_accident, "sc_explosion"),
    FAQ(R.drawable.ic_support_list_faq, "sc_question_mark"),
    EMAIL(R.drawable.ic_support_list_email, "sc_email"),
    SHARE(R.drawable.ic_support_list_share, "sc_share_experience"),
    FAILED_PICKUP(R.drawable.ic_support_list_missed_pickup, "sc_failed_pickup"),
    /**
     * forValue never tests DEFAULT directly. It returns DEFAULT only when no other name matches,
     * so "sc_generic" reaches it by falling through.
     */
    DEFAULT(R.drawable.ic_support_list_default,"sc_generic")
    ;

    private int mIconResId;

    private String mIconName;

    SupportActionsListIcon(@DrawableRes int resId, @NonNull String iconName) {
        this.mIconResId = resId;
        this.mIconName = iconName;
    }

    /**
     * Checks seven names in a fixed order by exact, case-sensitive match. For example, "sc_email"
     * returns EMAIL, while null or "SC_EMAIL" return DEFAULT. Because the names are distinct, the
     * checking order does not change the result.
     */
    @JsonCreator
    static public SupportActionsListIcon forValue(String iconNameFromServer) {

        if (LOST_ITEM.isSameIcon(iconNameFromServer)) {
            return LOST_ITEM;
        } else if (CANCEL_NO_SHOW_FEE.isSameIcon(iconNameFromServer)) {
            return CANCEL_NO_SHOW_FEE;
        } else if (ACCIDENT.isSameIcon(iconNameFromServer)) {
            return ACCIDENT;
        } else if (EMAIL.isSameIcon(iconNameFromServer)) {
            return EMAIL;
        }else if (FAQ.isSameIcon(iconNameFromServer)) {
            return FAQ;
        }else if (SHARE.isSameIcon(iconNameFromServer)) {
            return SHARE;
        }else if (FAILED_PICKUP.isSameIcon(iconNameFromServer)) {
            return FAILED_PICKUP;
        }
        return DEFAULT;
    }

    private boolean isSameIcon(String iconNameFromServer) {
        return this.mIconName.equals(iconNameFromServer);
    }

    @JsonValue
    public String getIconName() {
        return mIconName;
    }

    public int getIconResId() {
        return mIconResId;
    }

}
