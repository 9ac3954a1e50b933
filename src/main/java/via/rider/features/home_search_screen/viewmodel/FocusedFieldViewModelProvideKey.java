/*
 * String key naming the focused field view model for its provide binding.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class FocusedFieldViewModelProvideKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel";
}
