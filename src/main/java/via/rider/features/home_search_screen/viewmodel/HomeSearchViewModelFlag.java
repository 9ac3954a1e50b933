/*
 * Feature switch for the home search view model; isEnabled always returns true.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class HomeSearchViewModelFlag {
  public static boolean isEnabled() {
    return true;
  }
}
