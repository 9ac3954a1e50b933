/*
 * Exposes a fully qualified name string under lookupName, as a public static field.
 */
package via.rider.features.timeslots.viewmodel;

public final class PrescheduleTimeslotsLookup {
  public static String lookupName = "via.rider.features.timeslots.viewmodel.j";
}
