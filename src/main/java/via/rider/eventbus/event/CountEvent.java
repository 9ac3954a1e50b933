/*
 * Immutable event carrying a single integer count, fixed at construction.
 */
package via.rider.eventbus.event;

public class CountEvent {
  private final int count;

  public CountEvent(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }
}
