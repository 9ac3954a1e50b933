package via.rider.eventbus.event;

/**
 * General purpose Event Passing message.
 */
public class MessageEvent {
  private String message;

  /**
   * Signifies a general purpose string message event Passing.
   *
   * @param message String message passing
   */
  public MessageEvent(String message) {
    // The message is stored as given; null and empty strings are not rejected.
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
