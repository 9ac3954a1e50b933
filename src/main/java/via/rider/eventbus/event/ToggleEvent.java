/*
 * Event carrying enabled and visible flags; the no-argument constructor leaves both false.
 */
package via.rider.eventbus.event;

/**
 * General purpose Event Passing message.
 */
public class ToggleEvent {
  boolean enabled;
  private boolean visible;

  public ToggleEvent() {
    enabled = false;
  }

  public ToggleEvent(boolean enabled, boolean visible) {
    this.enabled = enabled;
    this.visible = visible;
  }
}
