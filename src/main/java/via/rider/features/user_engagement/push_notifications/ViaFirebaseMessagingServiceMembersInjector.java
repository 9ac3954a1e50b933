/*
 * Fills the dependency fields of a ViaFirebaseMessagingService. The constructor stores eight
 * providers. injectMembers calls get on each provider in a fixed order and passes the value to a
 * matching static inject method, and each of those methods assigns one field directly. The static
 * methods can also be called on their own to set a single field.
 */
package via.rider.features.user_engagement.push_notifications;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase;
import via.rider.features.live_activity.view_controller.TripDetailsRemoteViewController;
import via.rider.features.user_engagement.push_notifications.repository.FcmTokenRepository;

public final class ViaFirebaseMessagingServiceMembersInjector implements MembersInjector<ViaFirebaseMessagingService> {
  /**
   * injectMembers calls each provider once, so a provider that creates new objects gives each
   * injected service its own instance.
   */
  private final Provider<AccountCredentialsRepository> accountProvider;
  private final Provider<FcmTokenRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<IsLiveActivityFTEnabledUseCase> liveActivityUseCaseProvider;
  /**
   * authDomainProvider supplies the UserAuthenticationChecker that is written to
   * userAuthenticationChecker.
   */
  private final Provider<UserAuthenticationChecker> authDomainProvider;
  /**
   * The names here differ from the types supplied: notificationHelperProvider yields FcmTokenSync,
   * and componentHelperProvider yields PushMessagingService.
   */
  private final Provider<FcmTokenSync> notificationHelperProvider;
  private final Provider<TripDetailsRemoteViewController> tripDetailsRemoteViewControllerProvider;
  private final Provider<PushMessagingService> componentHelperProvider;

  /**
   * Only stores the providers without calling them, so no dependency is obtained until
   * injectMembers runs.
   */
  public ViaFirebaseMessagingServiceMembersInjector(Provider<AccountCredentialsRepository> accountProvider,
      Provider<FcmTokenRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<IsLiveActivityFTEnabledUseCase> liveActivityUseCaseProvider,
      Provider<UserAuthenticationChecker> authDomainProvider, Provider<FcmTokenSync> notificationHelperProvider,
      Provider<TripDetailsRemoteViewController> tripDetailsRemoteViewControllerProvider,
      Provider<PushMessagingService> componentHelperProvider) {
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.liveActivityUseCaseProvider = liveActivityUseCaseProvider;
    this.authDomainProvider = authDomainProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.tripDetailsRemoteViewControllerProvider = tripDetailsRemoteViewControllerProvider;
    this.componentHelperProvider = componentHelperProvider;
  }

  @Override
  public void injectMembers(ViaFirebaseMessagingService instance) {
    // Providers are resolved one at a time in this order. If a provider throws, the fields before
    // it are already assigned and the ones after it stay unset.
    injectAccount(instance, accountProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectLiveActivityUseCase(instance, liveActivityUseCaseProvider.get());
    injectAuthDomain(instance, authDomainProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectTripDetailsRemoteViewController(instance, tripDetailsRemoteViewControllerProvider.get());
    injectComponentHelper(instance, componentHelperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package. There is no null
   * check, and a null argument replaces any existing value.
   */
  public static void injectAccount(ViaFirebaseMessagingService viaFirebaseMessagingService,
      AccountCredentialsRepository accountCredentialsRepository) {
    viaFirebaseMessagingService.accountCredentialsRepository = accountCredentialsRepository;
  }

  /**
   * Sets fcmTokenRepository with no check, overwriting any earlier value.
   */
  public static void injectRepository(ViaFirebaseMessagingService viaFirebaseMessagingService,
      FcmTokenRepository fcmTokenRepository) {
    viaFirebaseMessagingService.fcmTokenRepository = fcmTokenRepository;
  }

  /**
   * Sets gson with no check, overwriting any earlier value.
   */
  public static void injectGson(ViaFirebaseMessagingService viaFirebaseMessagingService,
      Gson gson) {
    viaFirebaseMessagingService.gson = gson;
  }

  /**
   * Sets isLiveActivityFTEnabledUseCase with no check, overwriting any earlier value.
   */
  public static void injectLiveActivityUseCase(
      ViaFirebaseMessagingService viaFirebaseMessagingService,
      IsLiveActivityFTEnabledUseCase isLiveActivityFTEnabledUseCase) {
    viaFirebaseMessagingService.isLiveActivityFTEnabledUseCase = isLiveActivityFTEnabledUseCase;
  }

  /**
   * Sets userAuthenticationChecker with no check, overwriting any earlier value.
   */
  public static void injectAuthDomain(ViaFirebaseMessagingService viaFirebaseMessagingService,
      UserAuthenticationChecker userAuthenticationChecker) {
    viaFirebaseMessagingService.userAuthenticationChecker = userAuthenticationChecker;
  }

  /**
   * Sets fcmTokenSync with no check, overwriting any earlier value.
   */
  public static void injectNotificationHelper(
      ViaFirebaseMessagingService viaFirebaseMessagingService, FcmTokenSync fcmTokenSync) {
    viaFirebaseMessagingService.fcmTokenSync = fcmTokenSync;
  }

  /**
   * Sets tripDetailsRemoteViewController with no check, overwriting any earlier value.
   */
  public static void injectTripDetailsRemoteViewController(
      ViaFirebaseMessagingService viaFirebaseMessagingService,
      TripDetailsRemoteViewController tripDetailsRemoteViewController) {
    viaFirebaseMessagingService.tripDetailsRemoteViewController = tripDetailsRemoteViewController;
  }

  /**
   * Sets pushMessagingService with no check; injectMembers calls this last.
   */
  public static void injectComponentHelper(ViaFirebaseMessagingService viaFirebaseMessagingService,
      PushMessagingService pushMessagingService) {
    viaFirebaseMessagingService.pushMessagingService = pushMessagingService;
  }
}
