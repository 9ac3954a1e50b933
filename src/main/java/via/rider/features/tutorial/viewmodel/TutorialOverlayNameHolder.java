/*
 * Holds the fully qualified TutorialOverlayViewModel class name in a public static field.
 */
package via.rider.features.tutorial.viewmodel;

public final class TutorialOverlayNameHolder {
  public static String viewModelName = "via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel";
}
