/*
 * isEnabled returns true unconditionally, so callers never see this disabled.
 */
package via.rider.features.proposal_terms_and_conditions.viewmodel;

public final class TripBrokeringFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
