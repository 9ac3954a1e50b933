package via.rider.activities;

/**
 * Activity-component slot of the RateRide screen. The screen takes its view model from the Hilt
 * view-model keys, so the slot declares no injection method.
 */
public interface RateRideActivityInjector {
}
