/*
 * String key naming the ImLate view model for its provide binding.
 */
package via.rider.features.im_late.viewmodel;

public final class ImLateViewModelProvideKey {
  public static String viewModelKey = "via.rider.features.im_late.viewmodel.ImLateViewModel";
}
