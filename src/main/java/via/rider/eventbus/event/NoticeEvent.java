package via.rider.eventbus.event;

public class NoticeEvent {

  private boolean flag;
  private String text;

  /**
   * General purpose Event Passing message.
   *
   * @param flag boolean flag passing
   * @param text String message passing
   */
  public NoticeEvent(boolean flag, String text) {
    this.flag = flag;
    // The text is kept exactly as passed, including null; nothing trims or checks it.
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
