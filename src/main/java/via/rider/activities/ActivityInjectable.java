package via.rider.activities;

/**
 * Marks an activity that the activity component can inject through InjectingActivity.
 */
public interface ActivityInjectable {
}
