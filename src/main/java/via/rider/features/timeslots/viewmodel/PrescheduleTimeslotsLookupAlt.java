/*
 * Holds the same lookupName string as PrescheduleTimeslotsLookup.
 */
package via.rider.features.timeslots.viewmodel;

public final class PrescheduleTimeslotsLookupAlt {
  public static String lookupName = "via.rider.features.timeslots.viewmodel.j";
}
