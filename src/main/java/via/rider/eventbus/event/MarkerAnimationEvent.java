package via.rider.eventbus.event;

/**
 * Posted while a marker animates along its path; finished is true once the animation is done.
 */
public class MarkerAnimationEvent {

    private final boolean finished;

    public MarkerAnimationEvent(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}
