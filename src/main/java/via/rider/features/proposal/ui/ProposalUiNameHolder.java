package via.rider.features.proposal.ui;

/**
 * Fully qualified name of the view model class, used as a string key.
 */
public final class ProposalUiNameHolder {

    /**
     * Must match the class name exactly, including its short last segment.
     */
    public static String className = "via.rider.features.proposal.ui.g1";
}
