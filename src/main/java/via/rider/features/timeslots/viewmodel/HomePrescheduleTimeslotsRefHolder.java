/*
 * Holds the same HomePrescheduleTimeslotsViewModel name string as
 * HomePrescheduleTimeslotsNameHolder.
 */
package via.rider.features.timeslots.viewmodel;

public final class HomePrescheduleTimeslotsRefHolder {
  public static String viewModelName = "via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel";
}
