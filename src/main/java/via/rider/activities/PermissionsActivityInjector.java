package via.rider.activities;

/**
 * Activity-component slot of the Permissions screen. That screen is not part of this build, so the slot
 * declares no injection method.
 */
public interface PermissionsActivityInjector {
}
