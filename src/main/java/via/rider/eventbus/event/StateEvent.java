package via.rider.eventbus.event;

/**
 * General purpose Event Passing message.
 */
public class StateEvent {
  private boolean state;

  /**
   * Signifies a general purpose state event Passing.
   *
   * @param state boolean state passing
   */
  public StateEvent(boolean state) {
    // The boolean is stored once at construction and not changed afterwards.
    this.state = state;
  }
}
