/*
 * Holds the same TutorialOverlayViewModel name string as TutorialOverlayNameHolder.
 */
package via.rider.features.tutorial.viewmodel;

public final class TutorialOverlayNameHolderAlt {
  public static String viewModelName = "via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel";
}
