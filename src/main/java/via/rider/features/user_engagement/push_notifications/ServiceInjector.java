/*
 * Component contract for setting a ViaFirebaseMessagingService's fields.
 */
package via.rider.features.user_engagement.push_notifications;

public interface ServiceInjector {
    void inject(ViaFirebaseMessagingService viaFirebaseMessagingService);
}
