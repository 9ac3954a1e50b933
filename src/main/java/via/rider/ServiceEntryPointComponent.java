/*
 * Abstract type for Hilt's service component that adds PushMessagingServiceInjector, so the push
 * messaging service is injected through it.
 */
package via.rider;

import via.rider.features.user_engagement.push_notifications.PushMessagingServiceInjector;

public abstract class ServiceEntryPointComponent implements dagger.hilt.android.components.ServiceComponent,
    dagger.hilt.internal.GeneratedComponent, PushMessagingServiceInjector {
}
