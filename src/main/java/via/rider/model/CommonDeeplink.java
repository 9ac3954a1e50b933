package via.rider.model;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A deep link the app was opened with, parsed from its URI. Subclasses read their parameters in
 * parse and write themselves to a Parcel, so a parsed link can travel between screens.
 */
public abstract class CommonDeeplink implements Parcelable {

    protected CommonDeeplink() {
    }

    protected CommonDeeplink(@NonNull final Uri uri) {
        parse(uri);
    }

    /**
     * Reads the link's parameters from the URI.
     */
    protected abstract void parse(@NonNull final Uri uri);

    @Override
    public int describeContents() {
        return 0;
    }
}
