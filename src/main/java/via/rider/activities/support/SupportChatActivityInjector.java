package via.rider.activities.support;

/**
 * Activity-component slot of the support chat screen. Its activity gets no members injected through the
 * activity component, so the slot declares no injection method.
 */
public interface SupportChatActivityInjector {
}
