/*
 * Holds the same class name string as BookingFlowViewModelName, in its own field.
 */
package via.rider.features.booking_flow.viewmodel;

public final class BookingFlowViewModelTag {
    public static String className = "via.rider.features.booking_flow.viewmodel.BookingFlowViewModel";
}
