/*
 * Holds one fully qualified view model class name in a public static string.
 */
package via.rider.features.booking_flow.viewmodel;

public final class BookingFlowViewModelName {
    public static String className = "via.rider.features.booking_flow.viewmodel.BookingFlowViewModel";
}
