package via.rider.activities;

/**
 * The activity component as InjectingActivity sees it.
 */
public interface ActivityComponent {
    void injectActivity(ActivityInjectable activity);
}
