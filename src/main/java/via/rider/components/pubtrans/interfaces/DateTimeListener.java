package via.rider.components.pubtrans.interfaces;

/**
 * Holds the date and time a timetable is shown for, and is told when the rider picks another.
 */
public interface DateTimeListener {

    /** The chosen date and time, in epoch milliseconds. */
    long getTimestamp();

    void onDateTimeChanged(long timestamp);
}
