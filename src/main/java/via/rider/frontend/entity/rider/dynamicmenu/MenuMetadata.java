/*
 * Holds the side-menu items in the order the JSON array lists them under menu_items; Jackson
 * builds it with the no-argument constructor.
 */
package via.rider.frontend.entity.rider.dynamicmenu;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The side menu as the configuration builds it: its items in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuMetadata implements Serializable {

    @JsonProperty("menu_items")
    private List<MenuItem> menuItems;

    public MenuMetadata() {
    }

    /**
     * Null when menu_items is absent, and an empty list when the array is empty.
     */
    @JsonProperty("menu_items")
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

}
