package via.rider.util.address.trimmer;

/**
 * Shortens a full formatted address for display by dropping the parts a rider does not need
 * (the country and, in Japan, the postal code).
 */
public interface AddressTrimmer {
    String trim(String address);
}
