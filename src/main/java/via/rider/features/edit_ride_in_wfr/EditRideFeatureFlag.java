/*
 * Reports the edit-ride feature as on: the check always returns true.
 */
package via.rider.features.edit_ride_in_wfr;

public final class EditRideFeatureFlag {
    public static boolean isEditRideEnabled() {
        return true;
    }
}
