/*
 * Holds the same lookupName string as TripDetailsLookup.
 */
package via.rider.features.trip_details.viewmodel;

public final class TripDetailsLookupAlt {
  public static String lookupName = "via.rider.features.trip_details.viewmodel.a";
}
