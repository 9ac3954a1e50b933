package via.rider.features.proposal_terms_and_conditions.viewmodel;

/**
 * Fully qualified name of the view model class, used as a string key.
 */
public final class TripBrokeringTermsViewModelNameHolder {

    /**
     * Must match the view model's fully qualified name exactly, or lookups by this key miss.
     */
    public static String className = "via.rider.features.proposal_terms_and_conditions.viewmodel.TripBrokeringTermsAndConditionsViewModel";
}
