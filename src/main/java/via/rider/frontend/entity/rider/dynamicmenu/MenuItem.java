package via.rider.frontend.entity.rider.dynamicmenu;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * This menu item class. Represents a menu item.
 */

public class MenuItem implements Serializable {
    private String label;
    private String type;
    private Boolean tintable;
    private String iconUrl;
    private ActionData actionData;
    private String newIconUrl;

    /**
     * Constructor for item.
     * @param label Menu item label.
     * @param type Menu item Type
     * @param tintable whether they icon is tintable.
     * @param iconUrl Link for the item icon.
     * @param newIconUrl Link for the newer item icon, preferred for download when set.
     * @param actionData The menu item action consider when the user taps the item.
     */
    @JsonCreator
    public MenuItem(@JsonProperty(value = "label") String label,
                    @JsonProperty(value = "type") String type,
                    @JsonProperty(value = "is_icon_url_tintable") Boolean tintable,
                    @JsonProperty(value = "icon_url") String iconUrl,
                    @JsonProperty(value = "new_icon_url") String newIconUrl,
                    @JsonProperty(value = "action_data") ActionData actionData) {
        this.label = label;
        this.type = type;
        // A missing or null "is_icon_url_tintable" becomes false, so isTintable() never unboxes a
        // null.
        this.tintable = tintable != null && tintable;
        this.iconUrl = iconUrl;
        this.actionData = actionData;
        this.newIconUrl = newIconUrl;
    }

    @JsonProperty("action_data")
    public ActionData getActionData() {
        return actionData;
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the new icon URL when it is neither null nor "". Otherwise it falls back to iconUrl,
     * which may itself be null.
     */
    public String getIconUrlToDownload() {
        if(!TextUtils.isEmpty(getNewIconUrl())){
            return getNewIconUrl();
        }
        return (getIconUrl());
    }

    public String getLabel() {
        return label;
    }

    @JsonProperty("new_icon_url")
    public String getNewIconUrl() {
        return newIconUrl;
    }

    public String getType() {
        return type;
    }

    @JsonProperty("is_icon_url_tintable")
    public boolean isTintable() {
        return tintable;
    }

    @Override
    public String toString() {
        return "MenuItem{" +
                "label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", tintable=" + tintable +
                ", iconUrl='" + iconUrl + '\'' +
                ", newIconUrl='" + newIconUrl + '\'' +
                ", actionData=" + actionData +
                '}';
    }
}
