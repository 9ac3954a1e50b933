/*
 * String key under which the history list view model is bound.
 */
package via.rider.features.history.list.presentation;

public final class HistoryListViewModelBindsKey {
  public static String viewModelKey = "via.rider.features.history.list.presentation.HistoryListViewModel";
}
