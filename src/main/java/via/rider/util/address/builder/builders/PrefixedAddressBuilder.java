/*
 * Wraps another AddressBuilder, and puts the subpremise and a comma in front of its output when
 * the subpremise is present.
 */
package via.rider.util.address.builder.builders;

import via.rider.util.address.builder.AddressBuilder;
import via.rider.util.address.builder.GeocodedAddressParts;

public class PrefixedAddressBuilder implements AddressBuilder {
	private final AddressBuilder delegate;

	public PrefixedAddressBuilder(AddressBuilder delegate) {
		this.delegate = delegate;
	}

	@Override public String build(GeocodedAddressParts parts) {
		String address = delegate.build(parts);

		// For example, subpremise "4B" and delegate output "10 Main St" give "4B, 10 Main St". A
		// null or empty subpremise returns the delegate output unchanged.
		if (parts.subpremise != null && !parts.subpremise.isEmpty()) {
			return parts.subpremise + ", " + address;
		}

		return address;
	}
}
