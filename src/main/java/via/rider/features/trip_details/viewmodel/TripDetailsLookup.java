/*
 * Exposes a fully qualified name string under lookupName, as a public static field.
 */
package via.rider.features.trip_details.viewmodel;

public final class TripDetailsLookup {
  public static String lookupName = "via.rider.features.trip_details.viewmodel.a";
}
