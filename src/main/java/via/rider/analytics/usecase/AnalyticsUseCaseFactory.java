/*
 * Dagger factory that supplies an AnalyticsPropertiesProvider by asking the
 * AnalyticsPropertiesProviderFactory singleton to create one. Both get and the static provide
 * method follow the same path, and a null provider fails at the Preconditions check.
 */
package via.rider.analytics.usecase;

public final class AnalyticsUseCaseFactory implements dagger.internal.Factory<AnalyticsPropertiesProvider> {

    public static AnalyticsPropertiesProvider provideAnalyticsUseCase() {
        AnalyticsPropertiesProviderFactory instance = AnalyticsPropertiesProviderFactory.INSTANCE;
        AnalyticsPropertiesProvider analyticsUseCase = instance.createPropertiesProvider();
        return dagger.internal.Preconditions.checkNotNullFromProvides(analyticsUseCase);
    }

    @Override
    public AnalyticsPropertiesProvider get() {
        return provideAnalyticsUseCase();
    }
}
