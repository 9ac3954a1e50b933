package via.rider.activities;

/**
 * Activity-component slot of the Settings screen. That screen is not part of this build, so the slot
 * declares no injection method.
 */
public interface SettingsActivityInjector {
}
