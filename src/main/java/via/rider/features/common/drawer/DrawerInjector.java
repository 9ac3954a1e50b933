/*
 * Declares the hook through which a generated component injects a DrawerContainer.
 */
package via.rider.features.common.drawer;

public interface DrawerInjector {
    void injectDrawer(DrawerContainer drawerContainer);
}
