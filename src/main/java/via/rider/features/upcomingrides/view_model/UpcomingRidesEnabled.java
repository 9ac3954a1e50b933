/*
 * isEnabled returns a constant true and reads no state or configuration.
 */
package via.rider.features.upcomingrides.view_model;

public final class UpcomingRidesEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
