/*
 * Holds the fully qualified PrescheduleTimeslotsViewModel class name in a public static field.
 */
package via.rider.features.timeslots.viewmodel;

public final class PrescheduleTimeslotsNameHolder {
  public static String viewModelName = "via.rider.features.timeslots.viewmodel.PrescheduleTimeslotsViewModel";
}
