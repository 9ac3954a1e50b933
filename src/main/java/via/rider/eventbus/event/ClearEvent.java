package via.rider.eventbus.event;

/**
 * General purpose Event Passing message.
 */
public class ClearEvent {
}
