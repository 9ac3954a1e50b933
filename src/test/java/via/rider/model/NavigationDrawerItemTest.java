/*
 * Checks that convertType maps configured type strings to drawer items, returns null for an
 * unknown string, which is skipped, and keeps input order: four types in, three items out.
 */
package via.rider.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NavigationDrawerItemTest {

    @Test
    public void sideMenuListsTheItemsItsConfigurationEnables() {
        List<NavigationDrawerItem> items = new ArrayList<>();
        for (String type : Arrays.asList("ride_history", "web_rider_tickets", "not_a_menu_item", "help_center")) {
            NavigationDrawerItem item = NavigationDrawerItem.convertType(type);
            if (item != null) {
                items.add(item);
            }
        }
        assertEquals(Arrays.asList(NavigationDrawerItem.RIDE_HISTORY, NavigationDrawerItem.WEB_TICKETS,
                NavigationDrawerItem.HELP_CENTER), items);
    }
}
