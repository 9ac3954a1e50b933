/*
 * Holds the same UpcomingRidesBannerViewModel name string as UpcomingRidesBannerNameHolder.
 */
package via.rider.features.upcomingrides.view_model;

public final class UpcomingRidesBannerNameHolderAlt {
  public static String viewModelName = "via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel";
}
