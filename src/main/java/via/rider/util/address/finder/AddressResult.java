package via.rider.util.address.finder;

import androidx.annotation.Nullable;

import via.rider.model.AddressEntity;

/**
 * The answer of an address finder: the address found, or a default text (e.g. "Pickup location")
 * when none was found.
 */
public class AddressResult {

    @Nullable
    private final AddressEntity addressEntity;
    private final boolean isDefault;

    public AddressResult(@Nullable AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
        this.isDefault = false;
    }

    /**
     * A default address with the given text.
     */
    public AddressResult(@Nullable String defaultAddress) {
        this.addressEntity = new AddressEntity(defaultAddress);
        this.isDefault = true;
    }

    @Nullable
    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    /**
     * True when no address was found and this carries the default text.
     */
    public boolean isDefault() {
        return isDefault;
    }
}
