/*
 * Builds a DeeplinkResolver from a DeeplinkGeocoder, such as one returned by GeocoderFactory,
 * through DeeplinkModule, and rejects a null result.
 */
package via.rider.features.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder;
import via.rider.features.deeplinks.resolver.DeeplinkResolver;

public final class ResolverFactory {
    public static DeeplinkResolver provideResolver(DeeplinkModule instance, DeeplinkGeocoder geocoder) {
        return Preconditions.checkNotNullFromProvides(instance.provideResolver(geocoder));
    }
}
