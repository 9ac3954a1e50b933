package via.rider.features.feedback;

/** Fully qualified class name of the feedback view model, used as a key. */
public final class FeedbackViewModelLookupNames {

  /**
   * This holds the same value as FeedbackViewModelClassNames, so change both together.
   */
  public static String viewModelClassName = "via.rider.features.feedback.FeedbackViewModel";
}
