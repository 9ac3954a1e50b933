/*
 * Holds the same class name string as EditRideViewModelName, in its own field.
 */
package via.rider.features.edit_ride_in_wfr;

public final class EditRideViewModelTag {
    public static String className = "via.rider.features.edit_ride_in_wfr.EditRideViewModel";
}
