/*
 * isEnabled returns true in every case and reads no state or configuration.
 */
package via.rider.features.timeslots.viewmodel;

public final class TimeslotsAlwaysEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
