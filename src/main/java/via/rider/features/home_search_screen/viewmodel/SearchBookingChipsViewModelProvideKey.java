/*
 * String key naming the search booking chips view model for its provide binding.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class SearchBookingChipsViewModelProvideKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.SearchBookingChipsViewModel";
}
