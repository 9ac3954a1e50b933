/*
 * Copies five dependencies into a GetStartedActivity's fields. The constructor keeps one provider
 * per field, and injectMembers asks each provider for a value with get() and hands it to the
 * matching static setter, which assigns the activity field directly. The static setters can also
 * be called alone to set a single field, so the fields they write must stay visible to this
 * package. Providers are only read when injectMembers runs, not when this object is built.
 */
package via.rider.features.splash.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.splash.usecase.LaunchIntentTrackingUseCase;
import via.rider.features.splash.usecase.OpenLoginScreenUseCase;
import via.rider.features.splash.usecase.SplashInitUseCase;

/**
 * Sets the injected fields of GetStartedActivity, each from its provider.
 */
public final class GetStartedActivityMembersInjector implements MembersInjector<GetStartedActivity> {
  /**
   * One provider per injected activity field, stored at construction and read only in
   * injectMembers.
   */
  private final Provider<SplashInitUseCase> splashInitUseCaseProvider;
  private final Provider<LaunchIntentTrackingUseCase> launchIntentTrackingUseCaseProvider;
  private final Provider<OpenLoginScreenUseCase> openLoginScreenUseCaseProvider;
  private final Provider<UserAuthenticationChecker> userAuthenticationCheckerProvider;
  private final Provider<SplashViewModelFactory> splashViewModelFactoryProvider;

  public GetStartedActivityMembersInjector(Provider<SplashInitUseCase> splashInitUseCaseProvider,
      Provider<LaunchIntentTrackingUseCase> launchIntentTrackingUseCaseProvider,
      Provider<OpenLoginScreenUseCase> openLoginScreenUseCaseProvider,
      Provider<UserAuthenticationChecker> userAuthenticationCheckerProvider,
      Provider<SplashViewModelFactory> splashViewModelFactoryProvider) {
    this.splashInitUseCaseProvider = splashInitUseCaseProvider;
    this.launchIntentTrackingUseCaseProvider = launchIntentTrackingUseCaseProvider;
    this.openLoginScreenUseCaseProvider = openLoginScreenUseCaseProvider;
    this.userAuthenticationCheckerProvider = userAuthenticationCheckerProvider;
    this.splashViewModelFactoryProvider = splashViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(GetStartedActivity instance) {
    // Each provider is queried once per call, in this order; if one get() throws, the fields after
    // it stay unset.
    injectSplashInitUseCase(instance, splashInitUseCaseProvider.get());
    injectLaunchIntentTrackingUseCase(instance, launchIntentTrackingUseCaseProvider.get());
    injectOpenLoginScreenUseCase(instance, openLoginScreenUseCaseProvider.get());
    injectUserAuthenticationChecker(instance, userAuthenticationCheckerProvider.get());
    injectSplashViewModelFactory(instance, splashViewModelFactoryProvider.get());
  }

  /**
   * Assigns without any null check, so passing null leaves the activity's field null.
   */
  public static void injectSplashInitUseCase(GetStartedActivity instance, SplashInitUseCase value) {
    instance.splashInitUseCase = value;
  }

  public static void injectLaunchIntentTrackingUseCase(GetStartedActivity instance, LaunchIntentTrackingUseCase value) {
    instance.launchIntentTrackingUseCase = value;
  }

  public static void injectOpenLoginScreenUseCase(GetStartedActivity instance, OpenLoginScreenUseCase value) {
    instance.openLoginScreenUseCase = value;
  }

  public static void injectUserAuthenticationChecker(GetStartedActivity instance, UserAuthenticationChecker value) {
    instance.userAuthenticationChecker = value;
  }

  public static void injectSplashViewModelFactory(GetStartedActivity instance, SplashViewModelFactory value) {
    instance.splashViewModelFactory = value;
  }
}
