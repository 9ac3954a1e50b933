package via.rider.interfaces;

import android.location.Address;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Receives the addresses an address search found; null when the search failed.
 */
public interface AddressResultListener {
    void onResult(@Nullable ArrayList<Address> addresses);
}
