/*
 * isEnabled returns a constant true, just as TimeslotsAlwaysEnabled.isEnabled does.
 */
package via.rider.features.timeslots.viewmodel;

public final class TimeslotsFeatureFlag {

  public static boolean isEnabled() {
    return true;
  }
}
