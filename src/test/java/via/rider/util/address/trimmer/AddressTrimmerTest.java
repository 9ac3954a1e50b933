/*
 * Checks two AddressTrimmer implementations: the Japanese one strips the leading country and
 * postal code, and the default one drops a trailing country and leaves a single-part address
 * unchanged.
 */
package via.rider.util.address.trimmer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddressTrimmerTest {

    @Test
    public void japaneseTrimmerDropsCountryAndPostalCode() {
        assertEquals("東京都渋谷区道玄坂２丁目",
                new JapaneseAddressTrimmer().trim("日本、〒150-0043 東京都渋谷区道玄坂２丁目"));
    }

    @Test
    public void defaultTrimmerDropsTheCountry() {
        AddressTrimmer trimmer = new DefaultAddressTrimmer();
        assertEquals("12 Main St, Springfield, IL 62701", trimmer.trim("12 Main St, Springfield, IL 62701, USA"));
        assertEquals("Springfield", trimmer.trim("Springfield"));
    }
}
