/*
 * String key under which the ImLate view model is bound.
 */
package via.rider.features.im_late.viewmodel;

public final class ImLateViewModelBindsKey {
  public static String viewModelKey = "via.rider.features.im_late.viewmodel.ImLateViewModel";
}
