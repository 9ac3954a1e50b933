/*
 * String key naming the home search view model for its provide binding.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class HomeSearchViewModelProvideKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.j";
}
