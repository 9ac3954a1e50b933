/*
 * Holds the fully qualified UpcomingRidesBannerViewModel class name in a public static field.
 */
package via.rider.features.upcomingrides.view_model;

public final class UpcomingRidesBannerNameHolder {
  public static String viewModelName = "via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel";
}
