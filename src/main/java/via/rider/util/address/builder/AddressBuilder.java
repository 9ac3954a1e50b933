package via.rider.util.address.builder;

/**
 * Builds the first address line (street and number) from the parts of a geocoded address, in the
 * order the address's country writes them.
 */
public interface AddressBuilder {
    String build(GeocodedAddressParts parts);
}
