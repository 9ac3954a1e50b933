/*
 * Builds the deep link dependencies by hand: a Google-backed geocoder from a Context, a new
 * repository, and a resolver adapter that wraps whatever geocoder it is given. Each call creates a
 * new instance.
 */
package via.rider.features.deeplinks.di

import android.content.Context
import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder
import via.rider.features.deeplinks.geocoder.GoogleDeeplinkGeocoder
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.deeplinks.resolver.DeeplinkResolver
import via.rider.features.deeplinks.resolver.ProposalDeeplinkResolverAdapter

class DeeplinkModule {
    fun provideGeocoder(context: Context): DeeplinkGeocoder {
        return GoogleDeeplinkGeocoder(context)
    }

    fun provideRepository(): DeeplinkRepository {
        return DeeplinkRepository()
    }

    fun provideResolver(deeplinkGeocoder: DeeplinkGeocoder): DeeplinkResolver {
        return ProposalDeeplinkResolverAdapter(deeplinkGeocoder)
    }
}
