/*
 * Holds the same LegacyTripDetailsZoomButtonViewModel name string as
 * LegacyTripDetailsZoomButtonNameHolder.
 */
package via.rider.features.zoom_button;

public final class LegacyTripDetailsZoomButtonNameHolderAlt {
  public static String viewModelName = "via.rider.features.zoom_button.LegacyTripDetailsZoomButtonViewModel";
}
