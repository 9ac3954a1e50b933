/*
 * String key under which the suggestions list view model is bound.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class SuggestionsListViewModelBindsKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel";
}
