package via.rider.features.deeplinks.di;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder;
import via.rider.features.deeplinks.resolver.DeeplinkResolver;

public final class ResolverFactory implements e<DeeplinkResolver> {
    public static DeeplinkResolver provideResolver(DeeplinkModule instance, DeeplinkGeocoder geocoder) {
        // The resolver is built around the supplied DeeplinkGeocoder, which is passed unchanged.
        return i.d(instance.provideResolver(geocoder));
    }
}
