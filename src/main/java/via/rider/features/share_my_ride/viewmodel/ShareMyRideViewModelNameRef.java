package via.rider.features.share_my_ride.viewmodel;

/**
 * Fully qualified name of the view model class, used as a string key.
 */
public final class ShareMyRideViewModelNameRef {

    /**
     * Must match the class name exactly, including its short last segment.
     */
    public static String className = "via.rider.features.share_my_ride.viewmodel.a";
}
