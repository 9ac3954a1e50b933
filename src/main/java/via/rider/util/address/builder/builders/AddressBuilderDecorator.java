package via.rider.util.address.builder.builders;

import android.text.TextUtils;

import via.rider.util.address.builder.AddressBuilder;
import via.rider.util.address.builder.GeocodedAddressParts;

/**
 * Adds the unit (subpremise) in front of the line the wrapped builder makes, through
 * PrefixedAddressBuilder: "4B, 12 Main St". An address without a unit keeps the wrapped line.
 */
public class AddressBuilderDecorator implements AddressBuilder {
    private final AddressBuilder delegate;
    private final AddressBuilder prefixed;

    public AddressBuilderDecorator(AddressBuilder delegate) {
        this.delegate = delegate;
        this.prefixed = new PrefixedAddressBuilder(delegate);
    }

    @Override
    public String build(GeocodedAddressParts parts) {
        return TextUtils.isEmpty(parts.subpremise) ? delegate.build(parts) : prefixed.build(parts);
    }
}
