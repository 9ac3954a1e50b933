package via.rider.features.deeplinks.di;

import android.content.Context;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder;

public final class GeocoderFactory implements e<DeeplinkGeocoder> {
    public static DeeplinkGeocoder provideGeocoder(DeeplinkModule instance, Context context) {
        // Needs only a Context, and each call asks the module again.
        return i.d(instance.provideGeocoder(context));
    }
}
