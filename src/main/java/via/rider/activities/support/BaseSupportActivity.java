package via.rider.activities.support;

import via.rider.activities.RiderBaseActivity;

/**
 * Base of the screens from which a rider reaches support about a ride (the ride history details).
 * Injection stays with each subclass, which overrides injectMembers.
 */
public abstract class BaseSupportActivity extends RiderBaseActivity {
}
