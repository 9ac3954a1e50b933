/*
 * String key naming the history list view model for its provide binding.
 */
package via.rider.features.history.list.presentation;

public final class HistoryListViewModelProvideKey {
  public static String viewModelKey = "via.rider.features.history.list.presentation.HistoryListViewModel";
}
