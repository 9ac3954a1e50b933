/*
 * String key under which the interactions view model is bound.
 */
package via.rider.features.home_search_screen.viewmodel;

public final class InteractionsViewModelBindsKey {
  public static String viewModelKey = "via.rider.features.home_search_screen.viewmodel.InteractionsViewModel";
}
