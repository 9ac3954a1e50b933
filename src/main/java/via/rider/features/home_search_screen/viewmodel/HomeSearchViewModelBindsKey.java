/*
 * String key under which the home search view model is bound.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class HomeSearchViewModelBindsKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.j";
}
