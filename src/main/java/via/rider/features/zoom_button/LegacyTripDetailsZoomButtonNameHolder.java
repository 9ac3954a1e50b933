/*
 * Holds the fully qualified LegacyTripDetailsZoomButtonViewModel class name in a public static
 * field.
 */
package via.rider.features.zoom_button;

public final class LegacyTripDetailsZoomButtonNameHolder {
  public static String viewModelName = "via.rider.features.zoom_button.LegacyTripDetailsZoomButtonViewModel";
}
