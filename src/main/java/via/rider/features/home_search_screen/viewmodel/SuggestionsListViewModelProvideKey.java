/*
 * String key naming the suggestions list view model for its provide binding.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class SuggestionsListViewModelProvideKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel";
}
