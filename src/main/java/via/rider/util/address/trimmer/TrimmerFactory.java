/*
 * Picks an address trimmer for the current device. The Japanese trimmer is chosen only when the
 * default locale's language is Japanese and the country manager reports JP; otherwise the default
 * trimmer is used.
 */
package via.rider.util.address.trimmer;

import java.util.Locale;

import via.rider.managers.AppManagers;

public class TrimmerFactory {
	public static AddressTrimmer create() {
		// This is the ISO 639-2 three-letter code, so Japanese reads as "jpn".
		String language = Locale.getDefault().getISO3Language();
		String countryCode = AppManagers.countryManager.get().getIso();

		boolean isJapanese = language.contentEquals("jpn");
		boolean isJapan = countryCode.contentEquals("JP");

		if (isJapanese && isJapan) {
			return new JapaneseAddressTrimmer();
		} else {
			return new DefaultAddressTrimmer();
		}
	}
}
