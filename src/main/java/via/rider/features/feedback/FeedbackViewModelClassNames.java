package via.rider.features.feedback;

/** Fully qualified class name of the feedback view model, used as a key. */
public final class FeedbackViewModelClassNames {

  /**
   * Must match FeedbackViewModel's full name, so update it on any rename or move.
   */
  public static String viewModelClassName = "via.rider.features.feedback.FeedbackViewModel";
}
