/*
 * Builds a DeeplinkGeocoder from an Android Context through DeeplinkModule, and rejects a null
 * result with a NullPointerException.
 */
package via.rider.features.deeplinks.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder;

public final class GeocoderFactory {
    public static DeeplinkGeocoder provideGeocoder(DeeplinkModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context));
    }
}
