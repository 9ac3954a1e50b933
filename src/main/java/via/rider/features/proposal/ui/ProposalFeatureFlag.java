/*
 * Always reports enabled: isEnabled returns the constant true with no lookup.
 */
package via.rider.features.proposal.ui;

public final class ProposalFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
