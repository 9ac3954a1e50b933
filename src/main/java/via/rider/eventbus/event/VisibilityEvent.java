package via.rider.eventbus.event;

/**
 * General purpose Event Passing.
 */
public class VisibilityEvent {
  /**
   * Final, so the visibility carried by one posted event never changes.
   */
  private final boolean visible;

  public VisibilityEvent(boolean visible) {
    this.visible = visible;
  }
}
