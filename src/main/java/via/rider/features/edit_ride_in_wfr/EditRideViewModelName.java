/*
 * Holds one fully qualified view model class name in a public static string.
 */
package via.rider.features.edit_ride_in_wfr;

public final class EditRideViewModelName {
    public static String className = "via.rider.features.edit_ride_in_wfr.EditRideViewModel";
}
