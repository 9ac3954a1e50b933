package via.rider.features.user_engagement.push_notifications;

/**
 * The service component's side of {@link ServiceInjector}: the component implements it, and
 * InjectingFirebaseMessagingService casts the component to ServiceInjector to inject the service.
 */
public interface PushMessagingServiceInjector extends ServiceInjector {
}
