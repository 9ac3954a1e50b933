package via.rider.model.payments;

/**
 * The payment could not be made for a technical reason on the app's side.
 */
public class TechnicalIssueException extends Exception {
    public TechnicalIssueException() {
        super("Technical issue");
    }
}
