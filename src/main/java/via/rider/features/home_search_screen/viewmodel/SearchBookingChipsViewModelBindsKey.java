/*
 * String key under which the search booking chips view model is bound.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class SearchBookingChipsViewModelBindsKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.SearchBookingChipsViewModel";
}
