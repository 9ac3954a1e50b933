package via.rider.activities;

/**
 * Activity-component slot of the Accessibility screen. That screen is not part of this build, so the slot
 * declares no injection method.
 */
public interface AccessibilityActivityInjector {
}
