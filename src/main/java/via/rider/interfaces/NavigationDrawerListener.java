/*
 * Reports a drawer item selection, paired with its dynamic menu item, and the drawer closing.
 */
package via.rider.interfaces;

import via.rider.frontend.entity.rider.dynamicmenu.MenuItem;
import via.rider.model.NavigationDrawerItem;

public interface NavigationDrawerListener {
    void onItemSelected(NavigationDrawerItem item, MenuItem menuItem);

    void onDrawerClosed();
}
