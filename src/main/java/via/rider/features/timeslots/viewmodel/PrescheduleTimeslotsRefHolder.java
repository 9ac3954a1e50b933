/*
 * Holds the same PrescheduleTimeslotsViewModel name string as PrescheduleTimeslotsNameHolder.
 */
package via.rider.features.timeslots.viewmodel;

public final class PrescheduleTimeslotsRefHolder {
  public static String viewModelName = "via.rider.features.timeslots.viewmodel.PrescheduleTimeslotsViewModel";
}
