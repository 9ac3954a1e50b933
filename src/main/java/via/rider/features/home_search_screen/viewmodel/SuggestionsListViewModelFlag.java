/*
 * Feature switch for the suggestions list view model; isEnabled always returns true.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class SuggestionsListViewModelFlag {
  public static boolean isEnabled() {
    return true;
  }
}
