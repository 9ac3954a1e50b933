package via.rider.util.address.trimmer;

/**
 * Drops the country, the last comma-separated part: "12 Main St, Springfield, IL 62701, USA"
 * gives "12 Main St, Springfield, IL 62701". An address of one part is kept whole.
 */
public class DefaultAddressTrimmer implements AddressTrimmer {
    @Override
    public String trim(String address) {
        if (address == null) {
            return null;
        }
        int lastComma = address.lastIndexOf(',');
        if (lastComma < 0) {
            return address.trim();
        }
        return address.substring(0, lastComma).trim();
    }
}
