/*
 * Exposes a fully qualified view model class name as a mutable static string.
 */
package via.rider.features.accept_proposals.viewmodel;

public final class AcceptProposalViewModelNames {
    public static String viewModelClassName = "via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel";
}
